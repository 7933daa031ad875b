package uk.co.valroro.domain.mentions

/**
 * Callers read the current query and receive result lists and picked mentions through listeners.
 */
interface AtMentionWatcher {

    val query: String
    fun reset()
    fun setResultListener(listener: (atMentions: List<BaseMention>) -> Unit)
    fun setSelectionListener(listener: (mention: BaseMention) -> Unit)

}

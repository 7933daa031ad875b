package uk.co.valroro.widgets.paragraph

/**
 * Receives taps on the hashtags and mentions of a paragraph.
 */
interface ParagraphController {
    fun onHashTagClick(hashTag: String)

    fun onAccountClick(accountId: Long)
}

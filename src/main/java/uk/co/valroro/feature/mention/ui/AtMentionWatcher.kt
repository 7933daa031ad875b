/*
 * Contract for a text field's autocomplete popup: token filtering, a selection callback and
 * dismissal.
 */
package uk.co.valroro.feature.mention.ui

interface AtMentionWatcher {
    fun setTokenFilter(mappingFun: ((AutoCompletionToken) -> Boolean)?)
    fun setOnSelectedListener(listener: (String) -> Unit)
    fun hide()
}

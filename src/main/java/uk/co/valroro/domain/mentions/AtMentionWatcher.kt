/*
 * Declares a mention watcher's contract: the current query, a reset, and listeners for tokens and
 * for Long values.
 */
package uk.co.valroro.domain.mentions

import uk.co.valroro.feature.mention.ui.AutoCompletionToken

interface AtMentionWatcher {

    fun getQuery(): String?
    fun reset()
    fun setResultListener(listener: ((AutoCompletionToken) -> Boolean)?)
    fun setSelectionListener(listener: (Long) -> Unit)

}

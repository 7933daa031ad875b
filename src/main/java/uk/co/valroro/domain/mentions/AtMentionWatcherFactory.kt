/*
 * Builds AtMentionWatcherImpl instances for an edit text, passing along the injected search,
 * configuration and network dependencies. Each new watcher is registered as an observer on the
 * lifecycle of its view tree.
 */
package uk.co.valroro.domain.mentions

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.view.EditTextSelectable

class AtMentionWatcherFactory @Inject constructor(
    val searchMentionUser: SearchMentionUser,
    val searchHashtags: SearchHashtags,
    val getConfiguration: GetConfiguration,
    val network: Network
) {

    /**
     * rootView must already belong to a view tree with a lifecycle owner, or requireNotNull throws
     * IllegalArgumentException before any watcher is built.
     */
    fun createWatcher(rootView: View, editText: EditTextSelectable, searchScope: String?): AtMentionWatcher =
        rootView.findViewTreeLifecycleOwner().let {
            requireNotNull(it)
            AtMentionWatcherImpl(rootView, editText, searchMentionUser, searchHashtags, getConfiguration, network, searchScope).apply { it.lifecycle.addObserver(this) }
        }

}

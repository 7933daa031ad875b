/*
 * Builds an AtMentionWatcherImpl for an editable field and ties it to the lifecycle of the view
 * tree that holds the field. User searches are wrapped so that every request's parameters pass
 * through the caller's mentionParamsBuilder before reaching the injected search. Hashtag search,
 * configuration and network are passed through unchanged.
 */
package uk.co.valroro.feature.mention.ui

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.view.EditTextSelectable

class AtMentionWatcherFactory @Inject constructor(
    private val searchMentionUser: SearchMentionUser,
    private val searchHashtags: SearchHashtags,
    private val getConfiguration: GetConfiguration,
    private val network: Network
) {
    fun createWatcher(
        container: View,
        editText: EditTextSelectable,
        mentionParamsBuilder: (SearchMentionUser.Params) -> SearchMentionUser.Params
    ): AtMentionWatcher {
        // requireNotNull throws IllegalArgumentException when no lifecycle owner is found from the
        // container upward. Call this only after the container is in a hierarchy that has an
        // owner.
        val lifecycleOwner = requireNotNull(container.findViewTreeLifecycleOwner())

        val atMentionWatcher = AtMentionWatcherImpl(
            container,
            editText,
            object : SearchMentionUser {
                // Runs on every search, so the builder sees each query's params.
                override fun search(params: SearchMentionUser.Params) =
                    searchMentionUser.search(mentionParamsBuilder(params))
            },
            searchHashtags,
            getConfiguration,
            network
        )
        // From here on the watcher receives this owner's lifecycle events.
        lifecycleOwner.lifecycle.addObserver(atMentionWatcher)
        return atMentionWatcher
    }
}

/*
 * Binds a web post element in a recycler list and handles its action button. Links containing http
 * or https open in an in-app web view, and other links go to the deeplink opener. Then a
 * group-feed action click is sent to analytics, and the list scrolls back to its top one second
 * later. setPostElement must run before handleActionClick, because the element is lateinit.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import java.util.concurrent.TimeUnit

class WebHolder(
    view: View,
    private val layoutManager: LinearLayoutManager,
    private val openDeeplink: OpenDeeplink,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler
) : RecyclerView.ViewHolder(view) {

    private lateinit var postElementWeb: PostElementWeb

    fun setPostElement(postElementWeb: PostElementWeb) {
        this.postElementWeb = postElementWeb
    }

    fun handleActionClick() {
        if (postElementWeb.link?.contains("https?://".toRegex()) == true) {
            navigationHandler.openWebView(
                postElementWeb.link ?: "",
                postElementWeb.canShare,
                false,
                !postElementWeb.actionButtonSecret
            )
        } else {
            postElementWeb.link?.let {
                openDeeplink(it)
            }
        }

        // Sent whether or not any link was opened, including when the link is null.
        analyticsClient.send(
            PostFeedActionButtonClick(
                postId = postElementWeb.postId,
                feedType = FeedType.GROUP,
                feedKey = FeedKey.Group(postElementWeb.groupKey.orEmpty())
            )
        )
        // scroll back to the top after a second
        itemView.postDelayed({
            // Uses the layout manager passed in at construction, not the RecyclerView the holder
            // is currently attached to.
            layoutManager.scrollToPosition(0)
        }, TimeUnit.SECONDS.toMillis(1))
    }
}

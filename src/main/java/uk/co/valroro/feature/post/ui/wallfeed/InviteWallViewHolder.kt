/*
 * Wraps an InviteWallWidget as a list view holder that sends the invite impression analytics event
 * at most once per holder instance.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget

class InviteWallViewHolder(
    widget: InviteWallWidget,
    private val analyticsClient: AnalyticsClient
) : BasicEndlessVMWrapViewHolder(WallWrap(widget)) {

    /**
     * Kept per holder, so a recycled holder shown again sends nothing, while a newly created
     * holder sends once more.
     */
    private var notified = false

    fun notifyInviteItemVisibility() {

        if (!notified) {
            analyticsClient.send(object : Event() {
                override val name: String = "invite-link-activity-feed-item-impression"
            })
            notified = true
        }
    }
}

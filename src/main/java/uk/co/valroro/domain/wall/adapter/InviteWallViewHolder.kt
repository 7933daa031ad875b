/*
 * Holds an invite wall widget and sends at most one impression analytics event per holder. The
 * adapter hands it a shared subject of visible ids, and any emission triggers sendImpressionOnce.
 * The subscription is dropped on detach and replaced on each new attach.
 */
package uk.co.valroro.domain.wall.adapter

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.invite.analytics.InviteLinkActivityFeedItemImpression
import uk.co.valroro.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.widgets.wall.invite.InviteWallWidget

class InviteWallViewHolder(
    private val widget: InviteWallWidget,
    private val analyticsClient: AnalyticsClient,
) : BasicEndlessVMWrapViewHolder(
    WallWrap(
        widget,
    ),
) {
    private var visibleEvents: PublishSubject<String>? = null
    private var subscription: Disposable? = null
    private var impressionSent: Boolean = false

    override fun onViewAttached() {
        super.onViewAttached()
        widget.onViewAttached()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        widget.onViewDetached()
        subscription?.dispose()
        subscription = null
    }

    fun attachVisibleEvent(visibleEvent: PublishSubject<String>) {
        // Disposing first keeps a single subscription when the adapter attaches the same holder
        // again.
        subscription?.dispose()
        visibleEvents = visibleEvent
        subscription = visibleEvent
            .subscribe({ sendImpressionOnce() }, { })
    }

    fun sendImpressionOnce() {
        // The flag is set on the first call and never cleared, so later emissions, even after
        // detach and reattach, send nothing more.
        impressionSent =
            if (impressionSent) {
                true
            } else {
                analyticsClient.send(InviteLinkActivityFeedItemImpression)
                true
            }
    }
}

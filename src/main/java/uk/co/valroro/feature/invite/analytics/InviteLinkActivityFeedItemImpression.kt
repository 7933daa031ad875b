package uk.co.valroro.feature.invite.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Sent when the activity feed shows its invite card.
 */
object InviteLinkActivityFeedItemImpression : Event() {

    override val name: String = "invite-link-activity-feed-item-impression"
}

package uk.co.valroro.feature.invite.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Sent when the invite link is shared from the invite screen.
 */
class InviteLinkShare() : Event() {

    override val name: String = "invite-link-share"
}

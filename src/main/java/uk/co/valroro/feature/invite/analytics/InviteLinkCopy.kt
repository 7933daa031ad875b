package uk.co.valroro.feature.invite.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Sent when the invite link is copied from the invite screen.
 */
class InviteLinkCopy() : Event() {

    override val name: String = "invite-link-copy"
}

package uk.co.valroro.feature.invite.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Sent when the invite item of the menu is opened.
 */
class InviteLinkMoreMenuItemOpen() : Event() {

    override val name: String = "invite-link-more-menu-item-open"
}

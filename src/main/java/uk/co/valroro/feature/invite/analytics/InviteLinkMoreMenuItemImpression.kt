package uk.co.valroro.feature.invite.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Sent when the menu shows its invite item.
 */
object InviteLinkMoreMenuItemImpression : Event() {

    override val name: String = "invite-link-more-menu-item-impression"
}

package uk.co.valroro.widgets.wall.group.request

/**
 * Receives taps on the group wall's "membership requests" card.
 */
interface GroupRequestMembershipController {
    fun onRequestMembership(groupHeaderWallWidgetVM: GroupRequestMembershipWallWidgetVM)
}

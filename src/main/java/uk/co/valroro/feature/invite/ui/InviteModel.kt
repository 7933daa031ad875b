package uk.co.valroro.feature.invite.ui

/**
 * What the invite screen shows: the community's name and the member's invite link. Both start
 * empty until the link has loaded.
 */
data class InviteModel(
    val name: String = "",
    val link: String = ""
)

package uk.co.valroro.widgets.avatar

/**
 * Receives avatar taps with the member id the avatar shows.
 */
interface AvatarController {
    fun onUserSelected(userId: String)
}

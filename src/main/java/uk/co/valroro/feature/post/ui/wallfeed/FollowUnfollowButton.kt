/*
 * Mutable follow-button state: one of three modes and an optional label.
 */
package uk.co.valroro.feature.post.ui.wallfeed

data class FollowUnfollowButton(
    var mode: Mode,
    var label: String?
) {
    enum class Mode {
        NONE,
        FOLLOW,
        UNFOLLOW
    }
}

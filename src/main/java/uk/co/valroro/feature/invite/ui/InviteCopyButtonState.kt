package uk.co.valroro.feature.invite.ui

/**
 * The copy button's look: a spinner while the link loads, a retry label after a failed load, and
 * the copy label once there is a link.
 */
enum class InviteCopyButtonState {
    LOADING,
    RETRY,
    COPY
}

/*
 * Contract for components that accept an avatar given as a string.
 */
package uk.co.valroro.feature.post.ui.widgets.avatar

interface AvatarController {
    fun setAvatar(avatar: String)
}

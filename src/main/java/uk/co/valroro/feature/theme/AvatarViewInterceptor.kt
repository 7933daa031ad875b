/*
 * Adds two AvatarView entries that apply resolved colours to the placeholder tint and the
 * placeholder background tint. Both entries name avatarFallbackColor as their third argument,
 * unlike the View entries, which pass null.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.ColorInt
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.avatar.AvatarView

/**
 * The two entries differ only in the attribute they read and the property the colour goes to.
 */
fun OverrideScope.registerAvatarOverrides() {
    entries.add(
        ResourceEntry(AvatarView::class.java, R.attr.avatarPlaceholderTint, R.attr.avatarFallbackColor) { view, _, color ->
            view.applyAvatarTint(color)
        }
    )
    entries.add(
        ResourceEntry(AvatarView::class.java, R.attr.avatarPlaceholderBackgroundTint, R.attr.avatarFallbackColor) { view, _, color ->
            view.applyAvatarBackgroundTint(color)
        }
    )
}

private fun AvatarView.applyAvatarTint(@ColorInt color: Int) {
    placeholderTint = color
}

private fun AvatarView.applyAvatarBackgroundTint(@ColorInt color: Int) {
    placeholderBackgroundTint = color
}

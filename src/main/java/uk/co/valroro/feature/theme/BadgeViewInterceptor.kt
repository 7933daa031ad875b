/*
 * Adds two BadgeView entries. One sends a resolved colour to the content tint and the other to the
 * card background colour, and both pass badgeFallbackColor as their third argument.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.ColorInt
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.badge.BadgeView

fun OverrideScope.registerBadgeOverrides() {
    entries.add(
        ResourceEntry(BadgeView::class.java, R.attr.badgeContentTint, R.attr.badgeFallbackColor) { view, _, color ->
            view.applyBadgeContentTint(color)
        }
    )
    // The attribute is given as a raw integer rather than an R reference. The colour is passed to
    // setCardBackgroundColor.
    entries.add(
        ResourceEntry(BadgeView::class.java, 2130968752, R.attr.badgeFallbackColor) { view, _, color ->
            view.applyBadgeCardBackgroundColor(color)
        }
    )
}

private fun BadgeView.applyBadgeCardBackgroundColor(@ColorInt color: Int) {
    setCardBackgroundColor(color)
}

private fun BadgeView.applyBadgeContentTint(@ColorInt color: Int) {
    contentTint = color
}

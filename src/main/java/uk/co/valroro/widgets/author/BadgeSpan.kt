package uk.co.valroro.widgets.author

import android.widget.TextView
import uk.co.valroro.lib.design.badge.Badge
import uk.co.valroro.lib.design.badge.applyBadges

/**
 * Maps each account badge to a design badge carrying its name and optional icon url.
 * Defaults are 12f text and 5f padding.
 */
fun TextView.setBadges(
        badges: List<uk.co.valroro.feature.account.domain.Badge>,
        badgeTextSize: Float = 12f,
        badgePadding: Float = 5f
) =
        applyBadges(
                badges.map { Badge(it.name, it.iconUrl?.getImageUrl()) },
                badgeTextSize,
                badgePadding
        )

/*
 * Exposes BadgeFactory's cached, XML-inflated badge lookup as an extension on
 * BottomNavigationView, so callers pass only the menu item id and badge resource.
 */
package com.google.android.material.navigation

import androidx.annotation.IdRes
import androidx.annotation.XmlRes
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.getOrCreateFromResource(
    @IdRes targetMenuItemId: Int,
    @XmlRes xmlRes: Int
): BadgeDrawable {
    return BadgeFactory.getOrCreateBadge(
        bottomNavigationView = this,
        targetMenuItemId = targetMenuItemId,
        xmlRes = xmlRes
    )
}

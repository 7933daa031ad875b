/*
 * Applies one badge count update: it casts the value to BadgeUpdate, has the observer refresh
 * badge visibility for the selected item, then sets the count on the badge and shows the badge
 * only when the count is positive.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import com.google.android.material.badge.BadgeDrawable

class BadgeCountUpdater(
    val observer: BottomNavigationViewObserver,
    val badgeDrawable: BadgeDrawable,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(update: Any?) {
        // A null or non-BadgeUpdate value makes this cast throw.
        val count = (update as BadgeUpdate).count
        when (branch) {
            0 -> {
                observer.updateBadgeVisibility(observer.bottomNavigationView.selectedItemId)
                badgeDrawable.setNumber(count)
                // For example, a count of 3 shows the badge with 3, while 0 or a negative count
                // hides it.
                badgeDrawable.setVisible(count > 0)
            }
            else -> {
                observer.updateBadgeVisibility(observer.bottomNavigationView.selectedItemId)
                badgeDrawable.setNumber(count)
                badgeDrawable.setVisible(count > 0)
            }
        }
    }
}

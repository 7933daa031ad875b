/*
 * Handles taps on the bottom navigation bar, where each menu item id maps to one NavHostFragment.
 * Selecting an item refreshes badge visibility, may stop at an email confirmation check, then
 * shows that item's fragment, points the observer's navHostController at it and records the id
 * under SELECTED_MENU in the view model's saved state. Reselecting the current item pops its tab
 * toward the first screen, and for the profile tab it also requests a refresh. Once the fragment
 * manager has saved its state, both handlers do nothing.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import timber.log.Timber
import uk.co.valroro.feature.account.ui.email.ensureEmailConfirmed

class BottomNavListener(val observer: BottomNavigationViewObserver, val fragments: LinkedHashMap<Int, NavHostFragment>) : NavigationBarView.OnItemReselectedListener, NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemReselected(menuItem: MenuItem) {
        if (!observer.fragmentManager.isStateSaved) {
            val fragment = fragments[menuItem.itemId]
            if (fragment != null) {
                val navController = fragment.navController
                var popCount = 0
                try {
                    // Pop the back stack down to the tab's first screen, with a cap on the number of pops
                    while (navController.previousBackStackEntry != null && navController.popBackStack() && popCount < 100) {
                        popCount++
                    }
                } catch (e: NoSuchElementException) {
                    Timber.w(e, "Failed to pop stack")
                }
                if (menuItem.itemId == R.id.screen_profile) {
                    observer.bottomNavigationEvents.requestRefresh()
                }
            }
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return if (observer.fragmentManager.isStateSaved) false
        else {
            val menuItemId = menuItem.itemId
            // Badge visibility is refreshed before the email check, so it runs even when the
            // selection is then refused.
            observer.updateBadgeVisibility(menuItemId)
            if (menuItemId == R.id.screen_premium_courses &&
                !ensureEmailConfirmed(observer.bottomNavigationView.context, observer.fragmentManager)
            ) {
                // Returning false tells the navigation bar not to show this item as selected.
                false
            } else {
                val fragment = fragments[menuItemId]
                if (fragment != null) {
                    observer.showFragment(fragments, fragment, menuItemId)
                    observer.navHostController = fragment.navController
                    val selectedItem = observer.bottomNavigationViewModel.handle.getLiveData<Int>("SELECTED_MENU")
                    val id = selectedItem.value
                    // The id is written only when it changes, so observers of SELECTED_MENU are
                    // not notified again with the same id.
                    if (id == null || id != menuItemId) {
                        selectedItem.value = menuItemId
                    }
                    true
                } else {
                    // A menu id with no fragment in the map is refused.
                    false
                }
            }
        }
    }
}

/*
 * Sets up a themed bottom navigation bar when its lifecycle owner is created, and refetches the
 * activities count on each resume. On creation it styles five menu items and attaches badges fed
 * by BadgeViewModel. It also builds or reuses one NavHostFragment per menu item, tagged by item
 * id, so each tab has its own navigation host. Selection events go to BottomNavListener along with
 * the map of hosts, and showFragment makes one host visible. The nested ViewModel keeps the
 * selected menu id in saved state, and changes to that id drive badge visibility.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import android.os.Bundle
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.getOrCreateFromResource
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.theme.CustomTheme

class BottomNavigationViewObserver(
    val fragmentManager: FragmentManager,
    val bottomNavigationView: BottomNavigationView,
    val bottomNavigationViewModel: ViewModel,
    val badgeViewModel: BadgeViewModel,
    val currentTheme: CustomTheme,
    val bottomNavigationEvents: BottomNavigationEvents,
) : LifecycleEventObserver {
    var navHostController: NavController? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val vm = badgeViewModel
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                bottomNavigationView.apply {
                    // Converts 24dp to pixels, for example density 2.0 gives 48 px.
                    itemIconSize = (Density(context).density * 24).roundToInt()
                    // Clearing the tint keeps the themed icons' own colours.
                    itemIconTintList = null
                    setBackgroundColor(currentTheme.getColorValue("top_bar_background"))
                    // Indexes 0 to 4 require at least five menu items, or getItem throws.
                    menu.getItem(0).icon = currentTheme.getShapeByKey("home_button")
                    menu.getItem(1).icon = currentTheme.getShapeByKey("messages_button")
                    menu.getItem(2).icon = currentTheme.getShapeByKey("profile_button")
                    menu.getItem(3).icon = currentTheme.getShapeByKey("notifications_button")
                    menu.getItem(4).icon = currentTheme.getShapeByKey("menu_button")
                    // The notifications count badge is attached to the m_menu_notifications item.
                    val notificationsBadge = createBadge(R.id.m_menu_notifications)
                    // Observed with the lifecycle owner, so updates stop once it is destroyed.
                    val notificationsBadgeUpdater: (BadgeUpdate) -> Unit =
                        BadgeCountUpdater(this@BottomNavigationViewObserver, notificationsBadge, 1)
                    vm.notificationsBadge.observe(
                        source,
                        notificationsBadgeUpdater
                    )

                    // Activity counts are shown on the m_menu_menu item.
                    val activitiesBadge = createBadge(R.id.m_menu_menu)
                    val activitiesBadgeUpdater: (BadgeUpdate) -> Unit =
                        BadgeCountUpdater(this@BottomNavigationViewObserver, activitiesBadge, 0)
                    vm.activitiesBadge.observe(
                        source,
                        activitiesBadgeUpdater
                    )

                    // A LinkedHashMap keeps menu order and maps each item id to its host fragment.
                    val navGraphs: LinkedHashMap<Int, NavHostFragment> =
                        LinkedHashMap<Int, NavHostFragment>()
                    for (position in 0 until menu.size()) {
                        val item = menu.getItem(position)
                        // The tag lets a recreated screen find the host the FragmentManager
                        // restored, instead of adding a second one.
                        val tag = "bottomNavigation#${item.itemId}"
                        val fragment =
                            fragmentManager.findFragmentByTag(tag) as? NavHostFragment ?: run {
                                val hostFragment = NavHostFragment.create(R.xml.nav_graph)
                                fragmentManager.beginTransaction()
                                    .apply {
                                        add(
                                            R.id.navHostFragment,
                                            hostFragment,
                                            "bottomNavigation#${item.itemId}"
                                        )
                                        // New hosts start hidden, and only showFragment reveals
                                        // one.
                                        hide(hostFragment)
                                    }
                                    .commitNow()

                                val nugraphToSet =
                                    hostFragment.navController.navInflater.inflate(R.xml.nav_graph)
                                // Menu ids with no entry in menuToGraphIds keep the graph's own
                                // start destination.
                                menuToGraphIds[item.itemId]?.let {
                                    nugraphToSet.setStartDestination(it)
                                }
                                // Every branch sets the graph. The messages and activities
                                // branches first repeat the start destination already chosen, and
                                // activities passes an empty Bundle instead of null.
                                when (nugraphToSet.startDestinationId) {
                                    R.id.m_navGraph_messages -> {
                                        nugraphToSet.setStartDestination(R.id.m_navGraph_messages)
                                        hostFragment.navController.setGraph(nugraphToSet, null)
                                    }

                                    R.id.m_navGraph_activities -> {
                                        nugraphToSet.setStartDestination(R.id.m_navGraph_activities)
                                        hostFragment.navController.setGraph(
                                            nugraphToSet,
                                            Bundle.EMPTY
                                        )
                                    }

                                    R.id.m_navGraph_notifications -> {
                                        hostFragment.navController.setGraph(nugraphToSet, null)
                                    }

                                    else -> {
                                        hostFragment.navController.setGraph(nugraphToSet, null)
                                    }
                                }
                                hostFragment
                            }
                        // Restored hosts skip the setup above and are only recorded in the map.
                        navGraphs.put(item.itemId, fragment)
                    }

                    // The selected item's host is shown here only when no SELECTED_MENU value is
                    // stored in the saved state.
                    if (!bottomNavigationViewModel.handle.contains("SELECTED_MENU")) {
                        navGraphs[selectedItemId]?.let { showFragment(navGraphs, it, selectedItemId) }
                    }
                    // Selection and reselection are handled by separate instances of the same
                    // listener class, and both share the host map.
                    setOnItemSelectedListener(BottomNavListener(this@BottomNavigationViewObserver, navGraphs))
                    setOnItemReselectedListener(BottomNavListener(this@BottomNavigationViewObserver, navGraphs))


                    // Reruns on every change of the stored selection, hiding the badge of the
                    // selected tab.
                    bottomNavigationViewModel.selectedMenu.observe(source) {
                        updateBadgeVisibility(it)
                    }
                    vm.friendsMessagingEnabled.observe(source) {
                        val item = menu.getItem(1)
                        // The icon is reloaded only when the enabled state flips, for example
                        // false to true, and not when the same value is posted again.
                        val wasEnabled = item.isEnabled
                        item.isEnabled = it
                        if (wasEnabled != it) {
                            item.icon = currentTheme.getShapeByKey("messages_button")
                        }
                    }
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                // Runs on every resume, so the count is refetched each time the screen returns.
                // The subscription joins the badge model's disposables and ends when that model is
                // cleared.
                vm.getActivitiesTotalCount.fetchTotalCount()
                    .observeOn(Schedulers.io())
                    .subscribeBy(
                        onError = Timber::w,
                        onSuccess = { vm._activitiesBadge.postValue(BadgeUpdate(count = it)) }
                    )
                    .addTo(vm.disposables)
            }
            else -> {}
        }
    }

    /**
     * Backs the selected menu id with SavedStateHandle under SELECTED_MENU, so the value survives
     * process recreation.
     */
    class ViewModel(val handle: SavedStateHandle) : androidx.lifecycle.ViewModel() {
        private val _selectedMenu = handle.getLiveData<Int>("SELECTED_MENU")
        val selectedMenu: LiveData<Int> = _selectedMenu
    }

    fun showFragment(
        navGraphs: LinkedHashMap<Int, NavHostFragment>,
        it: NavHostFragment,
        selectedItemId: Int
    ) {
        // Every host except the chosen one is collected for hiding.
        val hideFragments = navGraphs.values.toMutableList().apply { remove(it) }
        fragmentManager.beginTransaction().apply {
            show(it)
            // As primary navigation fragment, this host gets the first chance to handle back
            // navigation.
            setPrimaryNavigationFragment(it)
            hideFragments.forEach { hidden ->
                if (!hidden.isDetached) {
                    hide(hidden)
                }
            }
            // Each switch is pushed under the item's tag name, so popping the back stack reverses
            // the show and hide steps.
            addToBackStack("bottomNavigation#$selectedItemId")
            setReorderingAllowed(true)
        }.commit()
    }

    fun createBadge(id: Int): BadgeDrawable {
        // Reuses the item's existing badge or creates one from the badge style resource. It then
        // colours the badge from the theme and hides it until a count arrives.
        return bottomNavigationView.getOrCreateFromResource(id, R.xml.m_badge_style).apply {
            badgeTextColor = ThemeColor.TOP_BAR_BACKGROUND.colorInt(bottomNavigationView.context)
            backgroundColor = ThemeColor.TOP_BAR_TINT.colorInt(bottomNavigationView.context)
            isVisible = false
        }
    }

    fun updateBadgeVisibility(selectedMenu: Int) {
        bottomNavigationView.apply {
            for (position in 0 until menu.size()) {
                val item = menu.getItem(position)
                val badge = getBadge(item.itemId)
                badge?.let {
                    // A badge shows only on an unselected item with a positive count. For example,
                    // 3 unread on the selected tab stays hidden.
                    badge.isVisible = item.itemId != selectedMenu && badge.number > 0
                }
            }
        }
    }

    companion object {
        /**
         * Maps each menu item id to the nested graph used as that host's start destination.
         */
        val menuToGraphIds: Map<Int, Int> = mapOf(
            R.id.m_menu_home to R.id.m_navGraph_home,
            R.id.m_menu_notifications to R.id.m_navGraph_notifications,
            R.id.m_menu_menu to R.id.m_navGraph_menu,
            R.id.m_menu_messages to R.id.m_navGraph_messages,
            R.id.m_menu_activities to R.id.m_navGraph_activities,
        )
    }
}

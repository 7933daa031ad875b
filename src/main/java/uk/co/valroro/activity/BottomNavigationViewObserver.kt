/*
 * Hosts one navigation fragment per bottom-navigation menu item and switches between them, while
 * keeping item badges, icons and the saved selection in step with the activity lifecycle. create
 * builds the observer from an activity and registers it. On ON_CREATE it applies the theme, wires
 * the badges, builds the tab fragments and installs the select and reselect listeners. Selection
 * runs from the view's listener into the ViewModel's saved state, and from there back into the
 * view after recreation. The listeners, the badge observers and canGoBack share the tab map and
 * the nav controller of the current tab.
 */
package uk.co.valroro.activity

import android.view.MenuItem
import androidx.activity.viewModels
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.forEach
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.a
import kotlin.math.roundToInt
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.theme.CustomTheme
import uk.co.valroro.theme.widget.customTheme

/**
 * Maps each menu item id to the start destination used for that tab inside the shared
 * bottom_nav_graph. An item missing here keeps the graph's own start destination.
 */
private val tabNavigationIds = mapOf(
    R.id.action_menu to R.id.menu_nav_graph,
    R.id.action_messages to R.id.messages_nav_graph,
    R.id.action_profile to R.id.profile_nav_graph,
    R.id.action_notifications to R.id.notifications_nav_graph,
    R.id.action_category to R.id.category_nav_graph
)

internal class BottomNavigationViewObserver(
    private val supportFragmentManager: FragmentManager,
    private val bottomNavigationView: BottomNavigationView,
    private val bottomNavigationViewModel: ViewModel,
    private val badgeViewModel: BadgeViewModel,
    private val currentTheme: CustomTheme,
    private val bottomNavigationEvents: BottomNavigationEvents
) : LifecycleEventObserver {
    companion object {
        /**
         * The activity's content view must already contain bottom_navigation, or the non-null
         * assertion below throws. addObserver replays lifecycle events up to the current state, so
         * the ON_CREATE setup still runs if this is called after the activity's onCreate.
         */
        fun create(fragmentActivity: FragmentActivity): BottomNavigationViewObserver {
            val badgeViewModel by fragmentActivity.viewModels<BadgeViewModel>()
            val bottomNavigationView = fragmentActivity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            val viewModel by fragmentActivity.viewModels<ViewModel>()
            val currentTheme = fragmentActivity.customTheme()
            val bottomNavigationEvents = fragmentActivity.provideBottomNavigationEvents()

            val bottomNavigationViewObserver = BottomNavigationViewObserver(
                fragmentActivity.supportFragmentManager,
                bottomNavigationView!!,
                viewModel,
                badgeViewModel,
                currentTheme,
                bottomNavigationEvents
            )
            fragmentActivity.lifecycle.addObserver(bottomNavigationViewObserver)

            return bottomNavigationViewObserver
        }
    }

    internal class ViewModel(
        private val handle: SavedStateHandle
    ) : androidx.lifecycle.ViewModel() {
        companion object

        /**
         * Backed by the SavedStateHandle, so the last chosen tab survives process death and
         * recreation under the same key that hasSavedSelection checks.
         */
        private val selectedMenu: MutableLiveData<Int?> = handle.getLiveData("SELECTED_MENU")
        private var currentSelectedMenu: LiveData<Int?> = selectedMenu
        val selectedMenuLiveData: LiveData<Int?> get() = currentSelectedMenu

        fun hasSavedSelection(): Boolean = handle.contains("SELECTED_MENU")
        /**
         * Writes only when the id differs, so writing an equal id emits nothing. This stops the
         * round trip observer, then selectedItemId, then listener, then setSelectedMenu from
         * repeating.
         */
        fun setSelectedMenu(id: Int) {
            if (selectedMenu.value == null || selectedMenu.value != id) {
                selectedMenu.value = id
            }
        }
    }

    // Set only by the select listener, so it stays null until a selection passes through that
    // listener, and canGoBack returns false until then.
    private var currentNavController: NavController? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onViewCreated(source)
            Lifecycle.Event.ON_RESUME -> onResume()
            else -> Unit
        }
    }

    // Pops one entry from the current tab's back stack and reports whether anything was popped.
    fun canGoBack(): Boolean = currentNavController?.popBackStack() ?: false

    private fun onViewCreated(owner: LifecycleOwner) {
        applyTheme()
        createMessageBadge(owner)
        createNotificationsBadge(owner)
        val fragmentMap = buildFragmentMap()
        setSelectListener(fragmentMap)
        setReselectListener(fragmentMap)
        // After recreation the saved id is pushed back into the view, which routes through the
        // select listener to show the matching fragment. A null id only refreshes the badges as if
        // the first tab were selected.
        bottomNavigationViewModel.selectedMenuLiveData.observe(owner, Observer { id ->
            if (id == null) {
                updateBadgeVisibility(R.id.action_menu)
            } else {
                bottomNavigationView.selectedItemId = id
            }
        })
        // Shows or hides the second menu item. The value must be non-null or the assertion throws.
        badgeViewModel.friendsMessagingEnabled.observe(owner, Observer { enabled ->
            val item = bottomNavigationView.menu.getItem(1)
            item.isVisible = enabled!!
        })
    }

    // Reuses any NavHostFragment that the FragmentManager already holds under the item's tag, as
    // after recreation, and uses it as is. Otherwise it creates a hidden host and inflates its
    // graph.
    private fun buildFragmentMap(): Map<Int, NavHostFragment> {
        val fragmentMap = mutableMapOf<Int, NavHostFragment>()
        val menu = bottomNavigationView.menu

        menu.forEach { item ->
            val id = item.itemId
            fragmentMap[id] = (
                findNavHostFragment(item)
                    ?: run {
                        val navHostFragment = createNavHostFragment(item)
                        navHostFragment.attachGraph(item)
                    }
                )
        }
        // if there is no saved selection set initial one
        if (!bottomNavigationViewModel.hasSavedSelection()) {
            fragmentMap[bottomNavigationView.selectedItemId]?.run {
                showFragment(fragmentMap, this, bottomNavigationView.selectedItemId)
            }
        }
        return fragmentMap
    }

    // Adds the host and detaches it in one synchronous commit, so the fragment is registered under
    // its tag and created, but not shown. attachGraph can then read its navController right away.
    private fun createNavHostFragment(item: MenuItem): NavHostFragment {
        val navHostFragment = NavHostFragment.create(R.navigation.bottom_nav_graph)
        supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_container, navHostFragment, item.itemId.navHostTag)
            .detach(navHostFragment)
            .commitNow()
        return navHostFragment
    }

    private fun onResume() {
        badgeViewModel.updateActivitiesTotalCount()
    }

    private val Int.navHostTag: String get() = "bottomNavigation#$this"

    private fun findNavHostFragment(item: MenuItem): NavHostFragment? = supportFragmentManager
        .findFragmentByTag(item.itemId.navHostTag) as? NavHostFragment

    // Every tab inflates the same graph and only the start destination differs. The menu tab's
    // start destination and start arguments come from homeDestination, as the first and second
    // values of the pair.
    private fun NavHostFragment.attachGraph(item: MenuItem): NavHostFragment {
        navController.apply {
            val navGraph = navInflater
                .inflate(R.navigation.bottom_nav_graph)
                .apply { tabNavigationIds[item.itemId]?.let { setStartDestination(it) } }
            if (navGraph.startDestinationId == R.id.category_nav_graph) {
                navGraph.setStartDestination(R.id.category_nav_graph)
                setGraph(navGraph)
            } else if (navGraph.startDestinationId == R.id.menu_nav_graph) {
                val destination = badgeViewModel.homeDestination.get()
                navGraph.setStartDestination(destination.first)
                setGraph(navGraph, destination.second)
            } else if (navGraph.startDestinationId == R.id.profile_nav_graph) {
                setGraph(navGraph, null)
            } else {
                setGraph(navGraph)
            }
        }

        return this
    }

    private fun setSelectListener(fragmentMap: Map<Int, NavHostFragment>) {
        bottomNavigationView.setOnItemSelectedListener { item: MenuItem ->
            if (supportFragmentManager.isStateSaved) return@setOnItemSelectedListener false
            val id = item.itemId
            updateBadgeVisibility(id)
            // Switching to messages goes ahead only when showDialogIfUnconfirmed returns true.
            // Otherwise the selection is refused, though badges were already refreshed above.
            if (id == R.id.action_messages &&
                !bottomNavigationView.context.showDialogIfUnconfirmed(supportFragmentManager)
            ) {
                return@setOnItemSelectedListener false
            }

            // An item with no host fragment is refused. Otherwise the tab is shown, its controller
            // becomes the one used by canGoBack, and the id is saved.
            return@setOnItemSelectedListener when (val selectedFragment = fragmentMap[id]) {
                null -> false
                else -> {
                    showFragment(fragmentMap, selectedFragment, id)
                    currentNavController = selectedFragment.navController
                    bottomNavigationViewModel.setSelectedMenu(id)
                    bottomNavigationEvents.refreshHome()
                    true
                }
            }
        }
    }

    // Tapping the already selected tab unwinds that tab's stack to its start destination and
    // refreshes home.
    private fun setReselectListener(fragmentMap: Map<Int, NavHostFragment>) {
        bottomNavigationView.setOnItemReselectedListener { item: MenuItem ->

            if (supportFragmentManager.isStateSaved) return@setOnItemReselectedListener

            val navHostFragment = fragmentMap[item.itemId] ?: return@setOnItemReselectedListener

            navHostFragment.navController.popToRoot()

            bottomNavigationEvents.refreshHome()
        }
    }

    private fun showFragment(
        fragmentMap: Map<Int, NavHostFragment>,
        selectedFragment: NavHostFragment,
        id: Int
    ) {
        // Every host except the selected one is detached, so with five tabs, selecting messages
        // attaches its host and detaches up to four others. Hosts that are already detached are
        // skipped.
        val otherFragmentList = fragmentMap.values.toMutableList().apply { remove(selectedFragment) }

        // Making the selected host the primary navigation fragment lets system back reach its
        // inner back stack first. Each switch is also put on the activity back stack under the
        // tab's tag. The commit is asynchronous.
        supportFragmentManager.beginTransaction()
            .attach(selectedFragment)
            .setPrimaryNavigationFragment(selectedFragment)
            .apply {
                otherFragmentList.forEach {
                    if (!it.isDetached) detach(it)
                }
            }
            .addToBackStack(id.navHostTag)
            .setReorderingAllowed(true)
            .commit()
    }

    // Pops until the stack is empty or after at most 101 pops, so an endless pop cannot loop
    // forever.
    private fun NavController.popToRoot() {
        var i = 0
        while (popBackStack() && i < 100) i++
    }

    // Badge visibility is recomputed first, then setBadgeCount sets this badge's own visibility
    // from its new count, which must be non-null.
    private fun createMessageBadge(lifecycleOwner: LifecycleOwner) {
        val badge = createBadge(R.id.action_messages)
        badgeViewModel.messageCount.observe(
            lifecycleOwner,
            Observer { newCount ->
                updateBadgeVisibility(bottomNavigationView.selectedItemId)
                setBadgeCount(badge, newCount!!)
            }
        )
    }

    private fun createNotificationsBadge(lifecycleOwner: LifecycleOwner) {
        val badge = createBadge(R.id.action_notifications)
        badgeViewModel.activitiesTotalCount.observe(
            lifecycleOwner,
            Observer { newCount ->
                updateBadgeVisibility(bottomNavigationView.selectedItemId)
                setBadgeCount(badge, newCount!!)
            }
        )
    }

    // Returns the item's BadgeDrawable, colored from the theme's top bar colors and hidden until a
    // positive count arrives.
    private fun createBadge(id: Int): BadgeDrawable = bottomNavigationView.a(
        id,
        R.xml.bottom_navigation_badge
    ).apply {
        backgroundColor = ThemeColor.TOP_BAR_BACKGROUND.colorInt(bottomNavigationView.context)
        badgeTextColor = ThemeColor.TOP_BAR_TINT.colorInt(bottomNavigationView.context)
        isVisible = false
    }

    // Shows a badge only on items other than selectedId whose number is above zero. For example,
    // three unread messages while the messages tab is selected keep that badge hidden. An empty
    // menu gives an empty range and changes nothing.
    private fun updateBadgeVisibility(selectedId: Int) {
        for (i in 1..bottomNavigationView.menu.size()) {
            val menuItem = bottomNavigationView.menu.getItem(i - 1)
            bottomNavigationView.getBadge(menuItem.itemId)?.let { badge ->
                badge.isVisible = menuItem.itemId != selectedId && badge.number > 0
            }
        }
    }

    // A count of zero hides the badge, while the number is still stored.
    private fun setBadgeCount(badge: BadgeDrawable, count: Int) {
        badge.number = count
        badge.isVisible = count > 0
    }

    private fun applyTheme() {
        val context = bottomNavigationView.context
        // Converts 24dp to pixels for the current display. At density 2.0 this gives 48 pixels.
        val dp = with(Density(context)) { 24.dp.toPx() }.roundToInt()
        bottomNavigationView.itemIconSize = dp
        // Clearing the tint lets the themed drawables keep their own colors.
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.setBackgroundColor(currentTheme.colorOf("top_bar_background"))
        val menu = bottomNavigationView.menu
        // Icons are assigned by position, so the menu needs at least five items in this order:
        // home, messages, profile, notifications, menu.
        menu.getItem(0).icon = currentTheme.drawableOf("home_button")
        menu.getItem(1).icon = currentTheme.drawableOf("messages_button")
        menu.getItem(2).icon = currentTheme.drawableOf("profile_button")
        menu.getItem(3).icon = currentTheme.drawableOf("notifications_button")
        menu.getItem(4).icon = currentTheme.drawableOf("menu_button")
    }
}

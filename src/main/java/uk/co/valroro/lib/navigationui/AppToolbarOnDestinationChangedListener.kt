package uk.co.valroro.lib.navigationui

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.AppBarConfiguration
import java.lang.ref.WeakReference

/**
 * Navigation listener that shows the toolbar's original navigation icon on destinations that are
 * not top level and clears it on top-level ones. The icon is captured once at construction, so it
 * must already be on the toolbar when the listener is created. The toolbar is held weakly, and the
 * listener unregisters itself once the toolbar is gone.
 */
class AppToolbarOnDestinationChangedListener(toolbar: Toolbar, configuration: AppBarConfiguration) :
  NavController.OnDestinationChangedListener {
  private val toolbarRef = WeakReference(toolbar)
  private val topLevelDestinationIds: Set<Int> = configuration.topLevelDestinations
  private val navigationIcon: Drawable? = toolbar.navigationIcon

  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    val toolbar = toolbarRef.get()
    if (toolbar == null) {
      controller.removeOnDestinationChangedListener(this)
      return
    }
    if (destination is FloatingWindow) {
      // Do not apply Nav stats when changing destination to FloatingWindow.
      return
    }
    // True when the destination or any parent graph is top level, so a nested graph listed in the
    // configuration also counts.
    val startDestination = destination.hierarchy.any { topLevelDestinationIds.contains(it.id) }
    val navIcon = if (startDestination) null else navigationIcon
    with(ToolbarExt) {
      toolbarRef.get()?.setNavigationIconAnimated(navIcon)
    }
  }
}

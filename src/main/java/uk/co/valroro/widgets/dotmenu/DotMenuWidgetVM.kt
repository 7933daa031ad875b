/*
 * Holds dot-menu state as LiveData and routes user actions to an optional controller. Each publish
 * replaces the whole snapshot, keeping the enabled flag; a null controller makes actions no-ops.
 */
package uk.co.valroro.widgets.dotmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

class DotMenuWidgetVM(
    private val controller: DotMenuController?
) {
    val liveData = MutableLiveData<DotMenuData>()

    /**
     * Setting the flag publishes a resting snapshot, clearing any progress or menu and resetting
     * blocked to null.
     */
    var enabled = true
        set(value) {
            field = value
            liveData.value =
                DotMenuData(enabled = value, showProgress = false, blocked = null, openMenu = emptyList())
        }

    fun publishDefault() {
        liveData.value = DotMenuData(enabled = enabled, showProgress = false, blocked = null, openMenu = emptyList())
    }

    fun onClick() {
        // Clicks while disabled never reach the controller.
        if (enabled)
            controller?.onDotMenuClicked(this)
    }

    fun selectItem(fragment: Fragment, blocked: Boolean?, item: DotMenuItem, anchor: IntArray) {
        controller?.onPopupItemSelected(fragment, this, item, blocked, anchor)
    }

    fun postMenu(blocked: Boolean, dotMenuItems: List<DotMenuItem>) {
        // Both values are set synchronously, so an active observer receives the menu and then the
        // default; an observer inactive at that moment receives only the default.
        liveData.value = DotMenuData(enabled = enabled, showProgress = false, blocked = blocked, openMenu = dotMenuItems)
        // Go back to the default state once the menu has been published
        publishDefault()
    }

    fun showProgress() {
        liveData.value = DotMenuData(enabled = enabled, showProgress = true, blocked = null, openMenu = emptyList())
    }
}

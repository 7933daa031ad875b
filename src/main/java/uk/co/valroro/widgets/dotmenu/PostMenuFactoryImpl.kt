package uk.co.valroro.widgets.dotmenu

import android.view.View
import androidx.appcompat.widget.PopupMenu

/**
 * Opens the dot menu as a popup anchored to the given view. Hidden items are left out; a picked
 * item is handed to onItemSelected.
 */
class PostMenuFactoryImpl {

    fun showMenu(anchor: View, items: List<DotMenuItem>, onItemSelected: (DotMenuItem) -> Unit) {
        val popup = PopupMenu(anchor.context, anchor)
        val shown = items.filter { it.visible }
        shown.forEachIndexed { index, item ->
            popup.menu.add(0, index, index, item.message ?: item.id.name).isEnabled = item.enabled
        }
        popup.setOnMenuItemClickListener { menuItem ->
            onItemSelected(shown[menuItem.itemId])
            true
        }
        popup.show()
    }
}

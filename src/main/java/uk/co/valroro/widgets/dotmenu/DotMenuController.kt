/*
 * Receives dot-menu icon clicks and chosen popup entries forwarded by the view model.
 */
package uk.co.valroro.widgets.dotmenu

import androidx.fragment.app.Fragment

interface DotMenuController {
    fun onDotMenuClicked(vm: DotMenuWidgetVM)
    fun onPopupItemSelected(fragment: Fragment, vm: DotMenuWidgetVM, item: DotMenuItem, blocked: Boolean?, viewParams: IntArray)
}

/*
 * Takes a view and a colour and sets both the navigation bar and the status bar of the view's
 * activity window to that colour. It returns quietly when no activity or window is found.
 */
package uk.co.valroro.feature.theme

import android.view.View
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.lib.view.WindowExt

object WindowThemeInterceptor : (View, Int) -> Unit {

    override fun invoke(view: View, value: Int) {
        view.applyStatusBarColor(value)
    }

    private fun View.applyStatusBarColor(color: Int) {
        val activity = ContextExt.findActivity(context) ?: return
        val window = activity.window ?: return
        val statusBarColor = window.statusBarColor

        // Only the status bar colour is compared. When it already equals the colour, the
        // navigation bar is left as it is.
        if (statusBarColor != color) {
            with(WindowExt) {
                window.applyNavigationBarColor(color)
                window.applyStatusBarColor(color)
            }
        }
    }
}

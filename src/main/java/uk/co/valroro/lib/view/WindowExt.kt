package uk.co.valroro.lib.view

import android.content.Context
import android.graphics.Point
import android.view.Window
import androidx.annotation.ColorInt

/**
 * Helpers on the window: its size and the colours of the system bars.
 */
object WindowExt {

    /** The size of the display in pixels. */
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    fun windowSize(context: Context): Point = getScreenSize(context)

    fun setStatusBarColor(window: Window, @ColorInt color: Int) {
        window.statusBarColor = color
    }

    fun setNavigationBarColor(window: Window, @ColorInt color: Int) {
        window.navigationBarColor = color
    }

    fun Window.applyStatusBarColor(@ColorInt color: Int) = setStatusBarColor(this, color)

    fun Window.applyNavigationBarColor(@ColorInt color: Int) = setNavigationBarColor(this, color)
}

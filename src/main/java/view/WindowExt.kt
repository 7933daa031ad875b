/*
 * Adds Window extensions that paint the navigation bar or status bar with a color. They pick light
 * or dark bar appearance from that color's luminance.
 */
package view

import android.graphics.Color
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat

object WindowExt {

    private const val LUMINANCE_THRESHOLD = 0.5F

    fun Window.applyNavigationBarColor(@ColorInt color: Int) {
        // Luminance at or above 0.5 switches to light-bar appearance, so white (1.0) does and
        // black (0.0) does not.
        WindowInsetsControllerCompat(this, this.decorView)
            .isAppearanceLightNavigationBars = Color.luminance(color) >= LUMINANCE_THRESHOLD

        this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.navigationBarColor = color
        this.navigationBarDividerColor = color
    }

    fun Window.applyStatusBarColor(@ColorInt color: Int) {
        WindowInsetsControllerCompat(this, this.decorView)
            .isAppearanceLightStatusBars = Color.luminance(color) >= LUMINANCE_THRESHOLD

            this.statusBarColor = color
    }
}

/*
 * Hides and shows the status and navigation bars through the window's insets controller. The
 * Activity, Fragment and extension forms all call setImmersiveMode(Activity, Boolean).
 */
@file:JvmName("ImmersiveMode")

package uk.co.valroro.lib.view

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

/**
 * Immersive mode hides the status and navigation bars; they come back for a while on a swipe.
 */
fun setImmersiveMode(activity: Activity, enabled: Boolean) {
    val window = activity.window
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (enabled) {
        // With this behaviour, a swipe brings the hidden bars back only for a while before they
        // hide again.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        // Disabling only shows the bars again and leaves the swipe behaviour as it was set.
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}

/**
 * The extension compiles to a static method taking (Activity, Boolean), the same signature as the
 * top-level setImmersiveMode, so it needs another JVM name.
 */
@JvmName("setActivityImmersiveMode")
fun Activity.setImmersiveMode(enabled: Boolean) = setImmersiveMode(this, enabled)

fun setImmersiveModeEnabled(fragment: Fragment, enabled: Boolean) {
    // If the fragment is not attached to an activity, activity is null and nothing happens.
    fragment.activity?.let { setImmersiveMode(it, enabled) }
}

fun enableImmersiveMode(activity: Activity) = setImmersiveMode(activity, true)

/**
 * Another JVM name is needed here for the same reason: this extension would otherwise clash with
 * enableImmersiveMode(Activity).
 */
@JvmName("enableActivityImmersiveMode")
fun Activity.enableImmersiveMode() = setImmersiveMode(this, true)

fun Fragment.enableImmersiveMode() = setImmersiveModeEnabled(this, true)

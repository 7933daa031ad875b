@file:JvmName("MediaBrowserControllerKt")

package uk.co.valroro.feature.folder.ui.player

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * Creates a [MediaBrowserController] and attaches it to this activity's lifecycle.
 */
fun ComponentActivity.attachToActivity(): MediaBrowserController {
    // Returned so the caller can start browsing and observe events; connection follows this
    // owner's start and stop.
    val controller = MediaBrowserController()
    lifecycle.addObserver(controller)
    return controller
}

/**
 * Creates a [MediaBrowserController] and attaches it to this fragment's lifecycle.
 */
fun Fragment.attachToFragment(): MediaBrowserController {
    val controller = MediaBrowserController()
    lifecycle.addObserver(controller)
    return controller
}

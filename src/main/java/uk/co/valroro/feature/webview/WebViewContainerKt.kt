/*
 * Builds a WebViewContainer for this WebView and registers it as an observer of the view tree's
 * LifecycleOwner, so the container receives that owner's lifecycle events.
 */
package uk.co.valroro.feature.webview

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.EntryPoints
import timber.log.Timber
import uk.co.valroro.feature.mediapicker.PickFile

fun WebView.attachContainer(
    pickMedia: PickFile,
    authHeadersProvider: AuthHeadersProvider = EntryPoints.get(
        context.applicationContext,
        WebViewContainer.Dependencies::class.java
    ).authHeadersProvider()
): WebViewContainer {
    // Throws unless the view tree already has a LifecycleOwner, so call this only once the view is
    // in a hierarchy that has one.
    val lifecycleOwner = findViewTreeLifecycleOwner() ?: throw IllegalArgumentException("Failed to locate valid LifecycleOwner")
    // CookieManager may be unavailable, e.g. while the WebView package is being updated
    val cookieManager = try {
        CookieManager.getInstance()
    } catch (ex: UnsupportedOperationException) {
        Timber.e(ex)
        // A null cookie manager is passed on to the container rather than failing setup.
        null
    }
    return WebViewContainer(
        this,
        pickMedia,
        authHeadersProvider,
        cookieManager
    ).also { lifecycleOwner.lifecycle.addObserver(it) }
}

/*
 * Creates an AppWebViewContainer for this AppWebView and adds it as an observer of the view tree's
 * lifecycle, whose ON_CREATE triggers the wiring. The activity comes from the view's context and
 * may be null.
 */
package uk.co.valroro.feature.webview

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.EntryPoints
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.lib.view.ContextExt

internal fun AppWebView.createAppWebViewContainer(
    webViewContainer: WebViewContainer,
    origins: Set<String> = emptySet(),
    urlNavAction: UrlNavAction = EntryPoints.get(
        context.applicationContext,
        AppWebViewContainer.Dependencies::class.java
    ).urlNavAction,
): AppWebViewContainer {
    // The view or an ancestor must already carry a view tree lifecycle owner, otherwise creation
    // throws.
    val lifecycleOwner = findViewTreeLifecycleOwner()
        ?: throw IllegalArgumentException("Failed to locate valid LifecycleOwner")
    val activity = ContextExt.findActivity(context) as? FragmentActivity
    val appWebViewContainer = AppWebViewContainer(
        activity,
        lifecycleOwner,
        webViewContainer,
        this,
        urlNavAction,
        origins
    )
    lifecycleOwner.lifecycle.addObserver(appWebViewContainer)
    return appWebViewContainer
}

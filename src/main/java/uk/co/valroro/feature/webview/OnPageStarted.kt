/*
 * Bundles a page-start event's view, URL and optional favicon as a WebViewClientEvent.
 */
package uk.co.valroro.feature.webview

import android.graphics.Bitmap
import android.webkit.WebView

data class OnPageStarted(
    val view: WebView,
    val url: String,
    val favicon: Bitmap? = null,
) : WebViewClientEvent

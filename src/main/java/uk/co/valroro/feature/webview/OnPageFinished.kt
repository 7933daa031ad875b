package uk.co.valroro.feature.webview

import android.webkit.WebView

/**
 * Emitted once the finished page is ready to draw.
 */
data class OnPageFinished(
    val view: WebView,
    val url: String,
) : WebViewClientEvent

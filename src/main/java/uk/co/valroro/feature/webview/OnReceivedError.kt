package uk.co.valroro.feature.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * The request tells whether the failure was the main frame or a sub-resource.
 */
data class OnReceivedError(
    val view: WebView,
    val request: WebResourceRequest,
    val error: WebResourceError,
) : WebViewClientEvent

/*
 * Reports a WebView's progress value as a WebChromeEvent.
 */
package uk.co.valroro.feature.webview

import android.webkit.WebView

data class OnProgressChanged(
    val view: WebView,
    val progress: Int,
) : WebChromeEvent

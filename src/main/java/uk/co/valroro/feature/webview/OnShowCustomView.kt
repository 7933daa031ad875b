/*
 * Wraps a custom view and its optional callback as a WebChromeEvent.
 */
package uk.co.valroro.feature.webview

import android.view.View
import android.webkit.WebChromeClient

data class OnShowCustomView(
    val view: View,
    val callback: WebChromeClient.CustomViewCallback? = null,
) : WebChromeEvent

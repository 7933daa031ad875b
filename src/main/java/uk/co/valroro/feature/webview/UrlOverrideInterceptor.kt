/*
 * A single-method interface, so a lambda can supply the Boolean result for a view and URL.
 */
package uk.co.valroro.feature.webview

import android.webkit.WebView

fun interface UrlOverrideInterceptor {
    fun shouldOverrideUrl(view: WebView, url: String): Boolean
}

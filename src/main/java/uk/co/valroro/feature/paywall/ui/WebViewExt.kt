/*
 * Loads HTML content that is passed to the WebView as base64-encoded data.
 */
package uk.co.valroro.feature.paywall.ui

import android.webkit.WebView

fun WebView.loadHtml(value: String) {
    loadData(value, "text/html; charset=utf-8", "base64")
}

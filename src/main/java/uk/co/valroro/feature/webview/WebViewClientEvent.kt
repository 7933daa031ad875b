package uk.co.valroro.feature.webview

/**
 * An event from the web view's client: a page started or finished loading, or failed.
 */
sealed interface WebViewClientEvent

package uk.co.valroro.feature.webview

/**
 * An event from the web view's chrome client: progress, and showing or hiding a full-screen custom
 * view.
 */
sealed interface WebChromeEvent

/*
 * Data-free chrome event; handleChromeEvent answers it by leaving immersive mode and removing the
 * overlay.
 */
package uk.co.valroro.feature.webview

object OnHideCustomView : WebChromeEvent

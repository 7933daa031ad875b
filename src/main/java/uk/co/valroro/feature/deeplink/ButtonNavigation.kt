/*
 * Contract for opening a button's URL, either inside the app's web view or through another route.
 */
package uk.co.valroro.feature.deeplink

interface ButtonNavigation {
    fun openUrl(url: String, useWebView: Boolean)
}

/*
 * Groups a deep-link handler and a navigation handler under one object.
 */
package uk.co.valroro.feature.deeplink

interface DeepLinkNavigation {
    val deepLinkHandler: IDeepLinkHandler
    val navigationHandler: INavigationHandler
}

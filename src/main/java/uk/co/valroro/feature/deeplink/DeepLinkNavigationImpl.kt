/*
 * Builds the deep-link navigation pair for an activity, giving a new DeepLinkHandler the
 * activity's NavController and pairing it with the navigation handler passed in.
 */
package uk.co.valroro.feature.deeplink

import androidx.fragment.app.FragmentActivity
import uk.co.valroro.lib.navigationui.NavigationExt

class DeepLinkNavigationImpl(
    override val deepLinkHandler: DeepLinkHandler,
    override val navigationHandler: NavigationHandler
) : DeepLinkNavigation {
    companion object {

        fun create(
            activity: FragmentActivity,
            navigationHandler: NavigationHandler
        ): DeepLinkNavigation {
            // Looked up once here; a null result is kept, and the handler then searches the
            // activity again when it navigates.
            val navController = with(NavigationExt) { activity.findNavController2() }
            return DeepLinkNavigationImpl(
                DeepLinkHandler.create(
                    activity,
                    navController
                ),
                navigationHandler
            )
        }
    }
}

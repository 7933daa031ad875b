/*
 * Looks up a NavController from a FragmentActivity and wraps NavController navigation so that
 * failures are logged through Timber instead of thrown. findNavController2 first tries the
 * fragment under the id resource named nav_host_fragment, then scans the fragment manager's
 * fragments, and returns null on failure; the navigate wrappers swallow IllegalArgumentException.
 */
package uk.co.valroro.lib.navigationui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import timber.log.Timber

public object NavigationExt {
    /**
     * Returns the first controller found in scan order, or null when the fragment list is empty.
     */
    private fun FragmentActivity.findNavControllerInFragments(): NavController? {
        // The shown bottom tab's host is the primary one; it comes before the hidden tabs.
        for (fragment in listOfNotNull(supportFragmentManager.primaryNavigationFragment) + supportFragmentManager.fragments) {
            fragment ?: continue
            val navController = fragment.findNavController()
            if (navController != null) {
                return navController
            }
        }
        return null
    }

    @SuppressLint("DiscouragedApi")
    public fun FragmentActivity.findNavController2(): NavController? {
        try {
            @Suppress("UseRequire")
            val id = this.resources.getIdentifier(
                "nav_host_fragment",
                "id",
                packageName
            )
            // getIdentifier returns 0 when no id resource of that name exists; then no fragment is
            // searched and null is returned.
            if (id != 0) {
                val fragment = supportFragmentManager.findFragmentById(id)
                val navController = fragment?.findNavController()

                if (navController != null) {
                    return navController
                }

                return findNavControllerInFragments()
            }
        } catch (ex: IllegalStateException) {
            Timber.e(ex, "findNavController()")
        }
        return null
    }

    public fun NavController.navigate(
        @IdRes resId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        navigatorExtras: Navigator.Extras? = null
    ) {
        try {
            // Kotlin member functions win over extensions, so this resolves to NavController's own
            // navigate and does not recurse.
            this.navigate(resId, args, navOptions, navigatorExtras)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "NavigationExtensions")
        }
    }

    public fun NavController.navigateToUri(uri: Uri) {
        try {
            this.navigate(uri)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "NavigationExtensions")
        }
    }
}

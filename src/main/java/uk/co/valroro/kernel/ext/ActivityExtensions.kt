/*
 * Activity and Context helpers. They find a NavController among the activity's fragments,
 * preferring the main nav host, and read the app's version code with the PackageManager call that
 * fits the running SDK.
 */
package uk.co.valroro.kernel.ext

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import timber.log.Timber
import uk.co.valroro.disciple.R

/**
 * Returns the first NavController found among the activity's fragments.
 */
private fun FragmentActivity.findNavControllerInFragments() = supportFragmentManager.fragments.asSequence()
    .mapNotNull {
        // findNavController throws IllegalStateException for a fragment without a NavController;
        // mapping that to null moves the lazy search on, and it stops at the first match.
        try {
            (it as? Fragment)?.findNavController()
        } catch (e: IllegalStateException) {
            null
        }
    }
    .firstOrNull()

/**
 * Tries the fragment with id nav_host_fragment_activity_main, then other fragments. Returns null if the lookup throws
 * IllegalStateException.
 */
fun FragmentActivity.findNavController2(): NavController? {
    // If the nav host gives null, the fallback scan runs; if it throws, the error is logged and
    // null is returned without scanning other fragments.
    return try {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as? Fragment)?.findNavController() ?: findNavControllerInFragments()
    } catch (e: IllegalStateException) {
        Timber.e(e, "findNavController()")
        null
    }
}

fun Context.getAppVersionCode(): Long {
    try {
        // TIRAMISU added the PackageInfoFlags overload; older versions use the int-flag call.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }
        return packageInfo.longVersionCode
    } catch (e: PackageManager.NameNotFoundException) {
        // A missing own package is rethrown unchecked, with the original exception's text in the
        // message.
        throw RuntimeException("Could not get package name: $e")
    }
}

/*
 * Builds LmsNavigation instances bound to a fragment or an activity. Each one gets its own
 * one-slot cache, so the NavController is looked up on the first navigation and reused after that.
 * The fragment path calls findNavController directly. The activity path scans the attached
 * fragments and throws when none yields a controller.
 */
@file:JvmName("LmsNavigationKt")

package uk.co.valroro.feature.lms.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref

internal fun Fragment.lmsNavigationFor(): LmsNavigation {
    // Created on every call, so each returned LmsNavigation keeps a separate cache.
    val navController = Ref.ObjectRef<NavController?>()
    return LmsNavigation(
        navController = { navControllerFromFragment(navController, this) }
    )
}

internal fun FragmentActivity.lmsNavigationForActivity(): LmsNavigation {
    val navController = Ref.ObjectRef<NavController?>()
    return LmsNavigation(
        navController = { navControllerFromActivity(navController, this) }
    )
}

private fun navControllerFromFragment(
    cachedController: Ref.ObjectRef<NavController?>,
    fragment: Fragment
): NavController {
    return cachedController.element ?: fragment.findNavController().apply {
        cachedController.element = this
    }
}

private fun navControllerFromActivity(
    cachedController: Ref.ObjectRef<NavController?>,
    activity: FragmentActivity
): NavController {
    return cachedController.element ?: run {
        activity.findNavHostController()?.apply { cachedController.element = this }
            ?: error("No nav host found")
    }
}

private fun FragmentActivity.findNavHostController(): NavController? {
    // The shown bottom tab's host is the primary one; it comes before the hidden tabs.
    return (listOfNotNull(supportFragmentManager.primaryNavigationFragment) + supportFragmentManager.fragments)
        .firstNotNullOfOrNull { try { it?.findNavController() } catch (e: IllegalStateException) { null } }
}

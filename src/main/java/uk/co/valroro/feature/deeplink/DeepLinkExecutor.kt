/*
 * Declares the executor that runs parsed deep-link arguments against a navigation target. It also
 * defines the Hilt qualifiers that keep the activity-bound and fragment-bound executors apart, and
 * a callback for hosts that receive links.
 */
package uk.co.valroro.feature.deeplink

import javax.inject.Qualifier

interface DeepLinkExecutor {
    fun execute(navigation: DeepLinkNavigation, fromExternal: Boolean, arguments: DeepLinkArguments)

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class ActivityScoped

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class FragmentScoped

    interface Host {
        fun handleDeepLink(arguments: DeepLinkArguments)
    }

    companion object {
        const val MODE_DEFAULT = 0
        const val MODE_ALTERNATE = 2
    }
}

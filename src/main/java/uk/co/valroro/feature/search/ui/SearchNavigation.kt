/*
 * Opens a folder chosen in search, first passing any premium gate it has. attachTo adds an
 * observer to the fragment's lifecycle; at ON_CREATE it keeps the fragment, a paywall navigation
 * attached to it and an OpenDeeplink taken from the fragment's Hilt component. navigateToFolder
 * picks a path by the folder's premium status: free opens at once, an in-app product runs
 * openFolder from the buy dialog's callback, and a subscription opens it only on a paywall Success
 * result. openFolder follows the folder's own Android link when set, else a built archive URI.
 * Calls made before ON_CREATE do nothing, as the kept fields are still null.
 */
package uk.co.valroro.feature.search.ui

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment

class SearchNavigation : LifecycleEventObserver {

    companion object {

        /**
         * The returned instance stays inert until the fragment's lifecycle delivers ON_CREATE to
         * it.
         */
        fun Fragment.attachTo(): SearchNavigation {
            return SearchNavigation().also { lifecycle.addObserver(it) }
        }
    }

    private var fragment: Fragment? = null
    private var deeplink: OpenDeeplink? = null
    private var paywallNavigation: PaywallNavigation? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_CREATE from a Fragment source sets the fields; every other event is ignored and
        // nothing here clears them.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            val fragment = source
            paywallNavigation = fragment.attachToFragment()
            deeplink = EntryPoints.get(fragment, Dependencies::class.java)
                .openDeeplink
            this.fragment = fragment
        }
    }

    fun navigateToFolder(folder: Folder) {
        // This check comes before the status switch, so even a free folder is not opened before
        // ON_CREATE.
        val paywallNavigation = paywallNavigation ?: return
        when (val status = folder.premiumStatus) {
            PremiumStatus.Free -> {
                openFolder(folder)
            }
            is PremiumStatus.InAppPurchase -> {

                val activity = fragment ?: return

                with(BuyInAppProductDialogExt) {
                    activity.showBuyInAppProductDialogOnSuccess(
                        status.productName
                    ) {
                        openFolder(folder)
                    }
                }
            }
            is PremiumStatus.Subscription -> {
                // Required plans go to the paywall; any result other than Success leaves the
                // folder closed.
                paywallNavigation.launch(
                    args = PaywallNavigation.Args(
                        subscriptions = status.requiredPlans,
                    ),
                    onResult = { result ->
                        if (result is PaywallNavigation.Result.Success) {
                            openFolder(folder)
                        }
                    },
                )
            }
        }
    }

    private fun openFolder(folder: Folder) {
        val fragment = fragment ?: return
        val deeplink = deeplink ?: return
        val uri = Uri.parse("deeplink://archive/null/${folder.id}")
        val link = folder.androidLinkUrl
        // A null, empty or whitespace-only link falls back to the navigation controller route.
        if (!link.isNullOrBlank()) {
            deeplink(link)
        } else {
            fragment.findNavController()
                .navigate(
                    uri,
                )
        }
    }

    /**
     * This entry point lets this non-injected class get OpenDeeplink from the fragment's component.
     */
    @EntryPoint
    @InstallIn(FragmentComponent::class)
    interface Dependencies {
        /**
         * Read through EntryPoints.get on the fragment at ON_CREATE, since this class is not built
         * by Hilt.
         */
        val openDeeplink: OpenDeeplink
    }
}

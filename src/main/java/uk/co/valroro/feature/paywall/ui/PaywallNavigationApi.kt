/*
 * Binds a PaywallNavigation to the lifecycle of a Fragment or FragmentActivity. The attach
 * extensions register a PaywallNavigationApi as an observer. On ON_CREATE it fetches the singleton
 * Factory through a Hilt entry point and builds the real navigation for that owner. Until then, or
 * for any other kind of owner, launch does nothing.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

class PaywallNavigationApi : LifecycleEventObserver, PaywallNavigation {
    /**
     * Stays null until ON_CREATE has been observed.
     */
    private var navigation: PaywallNavigation? = null

    override fun launch(args: PaywallNavigation.Args, onResult: ((PaywallNavigation.Result) -> Unit)?) {
        navigation?.launch(args, onResult)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_CREATE builds the navigation. An observer added to an owner that is already past
        // CREATED still receives a replayed ON_CREATE.
        if (event != Lifecycle.Event.ON_CREATE) return
        navigation = when (source) {
            is Fragment -> EntryPoints.get(
                source.requireContext().applicationContext,
                Dependencies::class.java
            ).getFactory().createForFragment(source)
            is FragmentActivity -> EntryPoints.get(
                source.applicationContext,
                Dependencies::class.java,
            ).getFactory().createForActivity(source)
            else -> null
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getFactory(): PaywallNavigation.Factory
    }
}

fun Fragment.attachToFragment(): PaywallNavigation {
    val api = PaywallNavigationApi()
    lifecycle.addObserver(api)
    return api
}

fun FragmentActivity.attachToActivity(): PaywallNavigation {
    val api = PaywallNavigationApi()
    lifecycle.addObserver(api)
    return api
}

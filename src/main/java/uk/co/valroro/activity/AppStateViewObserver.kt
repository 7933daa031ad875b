/*
 * Ties an activity's lifecycle to AppStateViewModel. On create it subscribes to the paywall event,
 * on start it builds navigation for this activity, and on each resume it asks the view model to
 * check again. The check starts only at ON_RESUME, which follows ON_START, so paywallNavigation is
 * normally set before a result arrives. Dependencies is a Hilt entry point that supplies these
 * objects where constructor injection is not used.
 */
package uk.co.valroro.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.policy.ui.TermsPolicyActivity
import uk.co.valroro.lib.androidx.lifecycle.observeEvent

class AppStateViewObserver(
    private val fragmentActivity: FragmentActivity,
    private val appStateViewModel: AppStateViewModel,
    private val paywallNavigationFactory: PaywallNavigation.Factory
) : LifecycleEventObserver {

    private lateinit var paywallNavigation: PaywallNavigation

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Rebuilt on every start, so the handler always navigates with navigation made for the
        // current start.
        if (event == Lifecycle.Event.ON_START) this.paywallNavigation = paywallNavigationFactory.from(fragmentActivity)

        if (event == Lifecycle.Event.ON_CREATE) {
            appStateViewModel.state.observeEvent(source) { requiresPaywall: Boolean ->
                if (!(fragmentActivity is TermsPolicyActivity) && requiresPaywall)
                    paywallNavigation.go(PaywallNavigation.Args(PaywallNavigation.SourceType.STARTUP, PaywallNavigation.SourceId.GROUP))
            }
        }

        if (event == Lifecycle.Event.ON_RESUME) appStateViewModel.checkRequiresPaywall()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getProvider(): Provider<AppStateViewModel>
        fun getNavigationFactory(): PaywallNavigation.Factory
    }
}

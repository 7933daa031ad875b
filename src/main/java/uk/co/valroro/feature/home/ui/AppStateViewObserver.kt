/*
 * Reacts to MainActivity lifecycle events to decide whether to show home or force the paywall. On
 * create it observes the view model's events, and on start it builds a PaywallNavigation for the
 * activity. On each resume, but only when a token is stored, it checks premium status in the
 * background and posts the outcome into the view model. Only OpenPaywall events lead to
 * navigation, through the navigation built at start.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.lib.androidx.lifecycle.observeEvents

internal class AppStateViewObserver(
    private val activity: MainActivity,
    private val viewModel: AppStateViewModel,
    private val paywallNavigationFactory: PaywallNavigation.Factory
) : LifecycleEventObserver {

    /**
     * Stays null until ON_START, so an OpenPaywall event that arrives earlier is dropped by the
     * safe call in onViewState.
     */
    private var paywallNavigation: PaywallNavigation? = null

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_START) {
            paywallNavigation = paywallNavigationFactory.createForActivity(activity)
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            viewModel.state.observe(source, ::onViewState)
        }
        if (event == Lifecycle.Event.ON_RESUME && viewModel.loginDataVault.token != null) {
            viewModel.disposables += viewModel.isPremiumApp()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // For example, a non-premium app (false) with forcePaywallOpen true opens the
                    // paywall, while a null forcePaywallOpen counts as not true and gives
                    // ShowHome.
                    val upgradeRequired = it.not() && viewModel.loginDataVault.forcePaywallOpen == true
                    if (upgradeRequired) {
                        viewModel.getPaywall()
                            .map<AppStateViewModel.Event> { paywall -> AppStateViewModel.Event.OpenPaywall(paywall) }
                    } else {
                        Single.just(AppStateViewModel.Event.ShowHome)
                    }
                }
                .subscribeBy(onSuccess = viewModel.mutableState::postValue, onError = Throwable::printStackTrace)
        }
    }

    private fun onViewState(viewState: AppStateViewModel.Event) {
        when (viewState) {
            is AppStateViewModel.Event.OpenPaywall -> paywallNavigation?.launch()
            else -> Unit
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun paywallNavigationFactory(): PaywallNavigation.Factory
    }
}

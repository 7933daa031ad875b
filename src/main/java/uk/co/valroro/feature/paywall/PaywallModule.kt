/*
 * Supplies PaywallNavigation.Factory by wrapping the injected OnPurchaseComplete callback, which
 * PaywallSideEffectModule binds to SyncPurchases.
 */
package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigationImpl

@Module
@InstallIn(SingletonComponent::class)
open class PaywallModule {

    /**
     * Not scoped, so each injection gets a new PaywallNavigationImpl.Factory built around
     * whichever OnPurchaseComplete Dagger hands over.
     */
    @Provides
    fun providePaywallNavigationFactory(
        onPurchaseComplete: PaywallNavigation.OnPurchaseComplete
    ): PaywallNavigation.Factory {
        return PaywallNavigationImpl.Factory(onPurchaseComplete)
    }

}

/*
 * Binds the paywall's side-effect interfaces to app implementations: LogOut goes to
 * LogOutSideEffect, and PaywallNavigation.OnPurchaseComplete goes to SyncPurchases, the callback
 * that PaywallModule feeds into the navigation factory.
 */
package uk.co.valroro.feature.paywall

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.domain.LogOut
import uk.co.valroro.feature.paywall.ui.PaywallNavigation

@Module
@InstallIn(SingletonComponent::class)
abstract class PaywallSideEffectModule {
    @Binds
    abstract fun bindLogOut(logOutSideEffect: LogOutSideEffect): LogOut
    @Binds
    abstract fun bindOnPurchaseComplete(syncPurchases: SyncPurchases): PaywallNavigation.OnPurchaseComplete
}

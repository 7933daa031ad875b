/*
 * Supplies RestoreOwnedSubscriptionsImpl from the purchase data layer for the
 * RestoreOwnedSubscriptions interface declared in the paywall domain, so paywall code can depend
 * on that interface alone.
 */
package uk.co.valroro.feature.purchase

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class RestoreOwnedSubscriptionsModule {
    @Binds
    @Reusable
    abstract fun bindRestoreOwnedSubscriptions(restoreOwnedSubscriptions: RestoreOwnedSubscriptionsImpl): RestoreOwnedSubscriptions
}

/*
 * Binds PurchaseItem to GoogleBillingPurchaseItem in the app-wide Hilt component, and @Reusable
 * allows Dagger to cache the instance between injections.
 */
package uk.co.valroro.feature.purchase

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchaseItem

@Module
@InstallIn(SingletonComponent::class)
abstract class PurchaseSubscriptionModule {
    @Binds
    @Reusable
    abstract fun bindPurchaseItem(item: GoogleBillingPurchaseItem): PurchaseItem
}

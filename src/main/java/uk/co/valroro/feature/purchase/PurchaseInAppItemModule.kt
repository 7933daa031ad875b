/*
 * Tells Hilt to supply GoogleBillingPurchaseInAppItem wherever the app-wide component needs a
 * PurchaseInAppItem, and @Reusable lets Dagger cache and share that instance.
 */
package uk.co.valroro.feature.purchase

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem

@Module
@InstallIn(SingletonComponent::class)
abstract class PurchaseInAppItemModule {
    @Binds
    @Reusable
    abstract fun bindPurchaseInAppItem(item: GoogleBillingPurchaseInAppItem): PurchaseInAppItem
}

/*
 * Declares the contract that turns a Play Billing purchase into a stream of PurchasedItem status
 * updates, plus a Hilt module that binds it to ProcessPurchaseImpl in the singleton component.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.Binds
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

interface ProcessPurchase {

    fun <Item : Any> observePurchase(
        item: Item,
        purchaseJobInput: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable
    ): Observable<PurchasedItem<Item>>

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {

        // @Reusable lets Dagger cache and share an instance without promising a single one.
        @Reusable
        @Binds
        internal abstract fun bindProcessPurchase(impl: ProcessPurchaseImpl): ProcessPurchase
    }
}

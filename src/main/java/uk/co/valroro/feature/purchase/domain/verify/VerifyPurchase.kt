/*
 * Verifies a billing purchase for a product id, reporting only completion or failure.
 */
package uk.co.valroro.feature.purchase.domain.verify

import com.android.billingclient.api.Purchase
import io.reactivex.Completable

interface VerifyPurchase {

    fun verify(purchase: Purchase, productId: String): Completable
}

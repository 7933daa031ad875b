/*
 * Builds the request body sent to the verification endpoint from a billing Purchase. The factory
 * fills subscription_id for subscription purchases and product_id for one-time products, leaving
 * the other field null, and copies the package name and purchase token in both cases.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName
import dagger.Reusable
import javax.inject.Inject

class VerifyPurchaseDto(
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("subscription_id")
    val subscriptionId: String? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("token")
    val token: String
) {

    @Reusable
    class Factory @Inject constructor() {

        fun createDto(purchase: Purchase, productType: String): VerifyPurchaseDto {
            // Only the first product is sent; an empty products list throws NoSuchElementException
            // before the product type is even checked.
            val product = purchase.products.first()
            return when (productType) {
                ProductType.INAPP ->
                    VerifyPurchaseDto(
                        packageName = purchase.packageName,
                        productId = product,
                        token = purchase.purchaseToken
                    )
                ProductType.SUBS -> VerifyPurchaseDto(
                    packageName = purchase.packageName,
                    subscriptionId = product,
                    token = purchase.purchaseToken
                )
                else -> throw UnsupportedOperationException("Can not map productType=$productType to request body")
            }
        }
    }

}

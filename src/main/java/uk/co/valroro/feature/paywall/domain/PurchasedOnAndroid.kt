/*
 * Records a purchase made on Android with its token; cancelled defaults to false.
 */
package uk.co.valroro.feature.paywall.domain

data class PurchasedOnAndroid(
        val purchaseToken: String,
        val cancelled: Boolean = false
) : PurchaseState()

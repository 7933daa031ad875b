/*
 * Records a purchase made on the web, which has no token; cancelled defaults to false.
 */
package uk.co.valroro.feature.paywall.domain

data class PurchasedOnWeb(
        val cancelled: Boolean = false
) : PurchaseState()

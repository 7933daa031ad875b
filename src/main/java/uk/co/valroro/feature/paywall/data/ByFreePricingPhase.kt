/*
 * Compares subscription offers only by whether any of their pricing phases costs zero micros; two
 * offers that both have, or both lack, such a phase compare equal.
 */
package uk.co.valroro.feature.paywall.data

import com.android.billingclient.api.ProductDetails

internal class ByFreePricingPhase(
    private val reversed: Boolean = true
) : Comparator<ProductDetails.SubscriptionOfferDetails> {

    private fun ProductDetails.PricingPhases.freePricingPhases() = pricingPhaseList.filter { it.priceAmountMicros == 0L }

    override fun compare(offerA: ProductDetails.SubscriptionOfferDetails, offerB: ProductDetails.SubscriptionOfferDetails): Int {
        // Swapping the operands flips the sign: with reversed true an offer with a free phase
        // compares greater, so an ascending sort puts it last, while reversed false puts it first.
        val priorityA = if (reversed) offerA else offerB
        val priorityB = if (reversed) offerB else offerA
        val freeA = priorityA.pricingPhases.freePricingPhases()
        val freeB = priorityB.pricingPhases.freePricingPhases()
        return when {
            freeA.isNotEmpty() && freeB.isEmpty() -> 1
            freeA.isEmpty() && freeB.isNotEmpty() -> -1
            else -> 0
        }
    }
}

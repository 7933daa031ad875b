/*
 * Analytics event for a paywall purchase that carries the source, plan, product, currency and a
 * price converted before it is reported.
 */
package uk.co.valroro.feature.paywall.analytics

import uk.co.valroro.feature.analytics.Event

class PaywallPayment(
    override val name: String,
    private val sourceId: String,
    private val sourceType: String,
    private val planName: String,
    private val productId: String,
    private val currency: String,
    private val price: Long
) : Event() {

    /**
     * Rebuilt on every read; all values are strings, and type is always android.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "source_id" to sourceId,
            "source_type" to sourceType,
            "plan_name" to planName,
            "product_id" to productId,
            "currency" to currency,
            "price_in_cents" to (price / CENTS_PER_UNIT).toString(),
            "type" to "android"
        )

    private companion object {
        const val CENTS_PER_UNIT = 10_000
    }
}

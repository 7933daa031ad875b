/*
 * Analytics event recording that the paywall was shown, under the fixed name paywall-view, with
 * its source id, source type and an android marker.
 */
package uk.co.valroro.feature.paywall.analytics

import uk.co.valroro.feature.analytics.Event

class PaywallView(
    private val sourceId: String,
    private val sourceType: String
) : Event() {
    override val name: String = "paywall-view"

    override val attributes: Map<String, String>
        get() = mapOf(
            "source_id" to sourceId,
            "source_type" to sourceType,
            "type" to "android"
        )
}

/*
 * Contract for handing an analytics event off for delivery.
 */
package uk.co.valroro.feature.analytics

interface AnalyticsClient {

    fun send(event: Event)
}

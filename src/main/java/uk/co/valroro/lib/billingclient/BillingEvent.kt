/*
 * Models billing connection changes, setup failures and purchase updates as a closed set of event
 * types, so a consumer can handle every case exhaustively in a when expression.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

sealed class BillingEvent {
    data class Connected(val billingClient: BillingClient) : BillingEvent()
    data class Disconnected(
        val billingClient: BillingClient,
        val responseCode: Int = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
    ) : BillingEvent()

    data class SetupError(val billingResult: BillingResult) : BillingEvent()

    data class PurchasesUpdateListenerError(val billingResult: BillingResult) : BillingEvent()

    data class PurchasesUpdated(val purchases: List<Purchase>) : BillingEvent()
}

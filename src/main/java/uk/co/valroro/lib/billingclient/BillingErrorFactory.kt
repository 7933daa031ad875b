/*
 * Turns billing results or plain messages into BillingError exceptions. fromBillingResult maps
 * each listed response code to the Code of the same name. Any other code, OK included, becomes
 * FATAL. fromMessage always gives FATAL.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

class BillingErrorFactory {

    /**
     * For example, NETWORK_ERROR gives Code.NETWORK_ERROR and a message such as "Received billing
     * error with code=NETWORK_ERROR, responseCode=…, debugMessage=…", which keeps the raw code for
     * logs.
     */
    fun fromBillingResult(billingResult: BillingResult): BillingError =
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.NETWORK_ERROR -> BillingError.Code.NETWORK_ERROR
                    BillingClient.BillingResponseCode.USER_CANCELED -> BillingError.Code.USER_CANCELED
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingError.Code.SERVICE_UNAVAILABLE
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingError.Code.BILLING_UNAVAILABLE
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingError.Code.ITEM_UNAVAILABLE
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingError.Code.DEVELOPER_ERROR
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingError.Code.ITEM_ALREADY_OWNED
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> BillingError.Code.ITEM_NOT_OWNED
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingError.Code.FEATURE_NOT_SUPPORTED
                    else -> BillingError.Code.FATAL
                }.let { code ->
                    BillingError(
                            code,
                            "Received billing error with code=$code, responseCode=${billingResult.responseCode}, debugMessage=${billingResult.debugMessage}"
                    )
                }

    fun fromMessage(message: String) = BillingError(BillingError.Code.FATAL, message)

}

/*
 * Extension checks that sort a BillingResult by its response code into the OK case and a retryable
 * group of four codes.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

object BillingResultExt {
    /**
     * Any code outside these four, OK included, yields false.
     */
    fun BillingResult.isRetryable(): Boolean {
        return responseCode == BillingResponseCode.SERVICE_DISCONNECTED
            || responseCode == BillingResponseCode.SERVICE_UNAVAILABLE
            || responseCode == BillingResponseCode.ERROR
            || responseCode == BillingResponseCode.NETWORK_ERROR
    }

    fun BillingResult.isOk() = responseCode == BillingResponseCode.OK
}

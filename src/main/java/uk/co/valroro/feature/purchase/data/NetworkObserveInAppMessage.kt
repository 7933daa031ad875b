/*
 * Asks the billing library to show transactional in-app messages over the given activity and
 * reduces the outcome to an InAppMessage. Each call creates its own billing client and closes it
 * when the result arrives, when the request fails or when the subscriber disposes. The raw result
 * is logged before it is parsed.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.InAppMessage
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage
import uk.co.valroro.lib.billingclient.BillingClientRx

class NetworkObserveInAppMessage @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory
) : ObserveInAppMessage {

    override fun observe(activity: Activity): Single<InAppMessage> {
        val inAppMessageParams = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build()

        // A fresh client is created on every call to observe, so no client is shared between
        // subscriptions.
        val billingClient = billingClientFactory.create()
        // The client is closed whichever way the request ends
        return billingClient.showInAppMessage(activity, inAppMessageParams)
            .doOnSuccess { result -> logResult(result) }
            .map { result -> parseResult(result) }
            .doOnDispose { billingClient.close() }
            .doOnSuccess { billingClient.close() }
            .doOnError { billingClient.close() }
    }

    private fun logResult(result: InAppMessageResult) {
        Timber.i("responseCode ${result.responseCode} purchaseToken ${result.purchaseToken}")
    }

    /**
     * Only SUBSCRIPTION_STATUS_UPDATED with a non-blank purchase token yields PurchaseUpdated.
     * That code with a null or whitespace-only token, or any other response code, gives
     * NoActionNeeded.
     */
    private fun parseResult(inAppMessageResult: InAppMessageResult): InAppMessage {
        return if (inAppMessageResult.responseCode == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED)
            inAppMessageResult.purchaseToken?.takeIf { it.isNotBlank() }?.let { InAppMessage.PurchaseUpdated(it) } ?: InAppMessage.NoActionNeeded
        else
            InAppMessage.NoActionNeeded
    }
}

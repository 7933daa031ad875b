/*
 * Wraps a purchase-verification failure as an exception that carries the purchase in question
 * inside a typed Reason. Each companion factory pairs one Reason subclass with a fixed explanatory
 * message and keeps the underlying throwable as cause. Callers can branch on reason while logs
 * keep the original stack trace.
 */
package uk.co.valroro.feature.purchase.domain.verify

import com.android.billingclient.api.Purchase

/**
 * As a data class, equality and copy cover reason, message and cause. Message and cause override
 * Exception's members and are also passed to its constructor.
 */
data class VerifyPurchaseError(
    val reason: Reason,
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * Sealed, so a when over reason that covers these four subclasses needs no else branch. Each
     * subclass overrides purchase, which makes it part of that subclass's data-class equality.
     */
    sealed class Reason(open val purchase: Purchase) {
        data class UnknownPurchaseId(override val purchase: Purchase) : Reason(purchase)
        data class GoogleApiError(override val purchase: Purchase) : Reason(purchase)
        data class MissingPurchaseId(override val purchase: Purchase) : Reason(purchase)
        data class ExclusivePurchaseId(override val purchase: Purchase) : Reason(purchase)
    }

    companion object {

        fun unknownPurchaseIdError(purchase: Purchase, throwable: Throwable) : VerifyPurchaseError =
            VerifyPurchaseError(
                reason = Reason.UnknownPurchaseId(purchase),
                message = "Backend received either UnknownProductError or UnknownSubscriptionError.\n" +
                        "It might indicate improper configuration on the Play Market side.",
                cause = throwable
            )

        fun googleApiError(purchase: Purchase, throwable: Throwable) : VerifyPurchaseError =
            VerifyPurchaseError(
                reason = Reason.GoogleApiError(purchase),
                message = "Backend received either Google::Apis::Error.\n" +
                        "Please, consult backend with information from the payload headers.\n",
                cause = throwable
            )

        fun missingPurchaseIdError(purchase: Purchase, throwable: Throwable) : VerifyPurchaseError =
            VerifyPurchaseError(
                reason = Reason.MissingPurchaseId(purchase),
                message = "Backend received no 'subscription_id' and no 'product_id'.\n" +
                        "We need to pass one or another, but not both at the same time.",
                cause = throwable
            )

        /**
         * Mirror of missingPurchaseIdError: here both ids were sent, where that one had neither.
         */
        fun exclusivePurchaseIdError(purchase: Purchase, throwable: Throwable) : VerifyPurchaseError =
            VerifyPurchaseError(
                reason = Reason.ExclusivePurchaseId(purchase),
                message = "Backend received both 'subscription_id' and 'product_id' keys.\n" +
                        "We need to pass one or another, but not both at the same time.",
                cause = throwable
            )
    }
}

/*
 * An exception carrying a billing failure Code with an optional message and cause. isUserCanceled
 * tests any Throwable for user cancellation without a cast.
 */
package uk.co.valroro.lib.billingclient

class BillingError @JvmOverloads constructor(
    val code: Code,
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    enum class Code {
        BILLING_UNAVAILABLE,
        DEVELOPER_ERROR,
        FATAL,
        FEATURE_NOT_SUPPORTED,
        ITEM_ALREADY_OWNED,
        ITEM_NOT_OWNED,
        ITEM_UNAVAILABLE,
        USER_CANCELED,
        SERVICE_UNAVAILABLE,
        NETWORK_ERROR
    }

    companion object {
        /**
         * A non-BillingError gives false, because the safe cast yields null.
         */
        inline fun Throwable.isUserCanceled() = (this as? BillingError)?.code == Code.USER_CANCELED
    }

}

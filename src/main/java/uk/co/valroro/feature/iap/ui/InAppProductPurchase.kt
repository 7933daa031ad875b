/*
 * Models an in-app purchase outcome: success, cancellation, or an error with its cause.
 */
package uk.co.valroro.feature.iap.ui

sealed class InAppProductPurchase {
    object Success : InAppProductPurchase()
    object Cancelled : InAppProductPurchase()
    data class Error(val throwable: Throwable) : InAppProductPurchase()
}

package uk.co.valroro.feature.purchase.domain

/**
 * What a shown in-app message asks of the app: either nothing, or to pick up a purchase whose
 * subscription status was updated.
 */
sealed class InAppMessage {

  data class PurchaseUpdated(val purchaseToken: String) : InAppMessage()

  data object NoActionNeeded : InAppMessage()
}

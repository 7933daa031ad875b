/*
 * Pairs a purchased item with its purchase token and a Status value.
 */
package uk.co.valroro.feature.purchase.domain

data class PurchasedItem<T>(
  val item: T,
  val purchaseToken: String,
  val status: Status,
) {

  enum class Status {
    GOOGLE_PURCHASED,
    API_VERIFIED,
    GOOGLE_ACKNOWLEDGED,
  }
}

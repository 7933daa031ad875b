/*
 * Exception that keeps the id of the product whose purchase failed, with an optional message and
 * cause.
 */
package uk.co.valroro.feature.purchase.domain

class PurchaseItemException @JvmOverloads constructor(
  val productId: String,
  override val message: String? = null,
  override val cause: Throwable? = null
) : Exception(message, cause) {

  companion object {
    fun createNotFound(productId: String) =
      PurchaseItemException(productId, "Failed to locate product with SKU=$productId on the Play Market")
  }
}

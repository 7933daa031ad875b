/*
 * In-app product description where only id is required and the rest default to null or false.
 */
package uk.co.valroro.feature.purchase.domain

data class InAppProduct(
  val id: String,
  val title: String? = null,
  val description: String? = null,
  val price: String? = null,
  val consumable: Boolean = false,
)

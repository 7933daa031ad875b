/*
 * Outcome of a purchase: a purchased item or an error, plus an optional consume callback.
 */
package uk.co.valroro.feature.lms.ui.course

import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchasedItem

data class OnPurchaseResult(
    val item: PurchasedItem<InAppProduct>? = null,
    val error: Throwable? = null,
    val onConsume: (() -> Unit)? = null
)

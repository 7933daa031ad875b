/*
 * Maps each purchase status to a progress percentage and a localised label. GOOGLE_PURCHASED gives
 * 50, API_VERIFIED gives 75 and GOOGLE_ACKNOWLEDGED gives 100. This is an expression with no else
 * branch, so a new status needs its own branch here.
 */
package uk.co.valroro.feature.purchase.ui

import android.content.Context
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.dialog.ProgressDialogState
import uk.co.valroro.lib.resources.R as LibResources

object PurchasedItemStatusMapper {

    fun toDialogState(status: PurchasedItem.Status, context: Context) = when (status) {
        PurchasedItem.Status.GOOGLE_PURCHASED -> {
            ProgressDialogState(50, context.getString(LibResources.string.purchase_status_google_purchased))
        }
        PurchasedItem.Status.API_VERIFIED -> {
            ProgressDialogState(75, context.getString(LibResources.string.purchase_status_api_verified))
        }
        PurchasedItem.Status.GOOGLE_ACKNOWLEDGED -> {
            ProgressDialogState(100, context.getString(LibResources.string.purchase_status_google_acknowledged))
        }
    }
}

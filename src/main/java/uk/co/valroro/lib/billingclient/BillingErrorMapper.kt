/*
 * Gives user-facing text for a BillingError from string resources. BILLING_UNAVAILABLE,
 * FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE share one text. NETWORK_ERROR is looked up by
 * resource name in the app's own package at run time.
 */
package uk.co.valroro.lib.billingclient

import android.annotation.SuppressLint
import android.content.Context
import uk.co.valroro.lib.resources.R as LibResources

object BillingErrorMapper {

    @SuppressLint("DiscouragedApi")
    private fun getNoInternetConnectionText(context: Context): CharSequence? {
        // getIdentifier returns 0 when no such string exists, so the method returns null rather
        // than letting getString throw.
        val id = context.resources.getIdentifier(
            "no_internet_connection", "string", context.packageName
        )
        return if (id == 0) null else context.getString(id)
    }

    /**
     * The when has no else, so any new Code value needs a branch here; only NETWORK_ERROR can
     * yield null.
     */
    fun BillingError.getErrorMessage(context: Context): CharSequence? = when (this.code) {
        BillingError.Code.BILLING_UNAVAILABLE,
        BillingError.Code.FEATURE_NOT_SUPPORTED,
        BillingError.Code.SERVICE_UNAVAILABLE,
        -> context.getString(LibResources.string.billing_error_unavailable)
        BillingError.Code.DEVELOPER_ERROR -> context.getString(LibResources.string.billing_error_developer_error)
        BillingError.Code.FATAL -> context.getString(LibResources.string.billing_error_fatal)
        BillingError.Code.ITEM_ALREADY_OWNED -> context.getString(LibResources.string.billing_error_item_already_owned)
        BillingError.Code.ITEM_NOT_OWNED -> context.getString(LibResources.string.billing_error_item_not_owned)
        BillingError.Code.ITEM_UNAVAILABLE -> context.getString(LibResources.string.billing_error_item_unavailable)
        BillingError.Code.USER_CANCELED -> context.getString(LibResources.string.billing_error_user_canceled)
        BillingError.Code.NETWORK_ERROR -> getNoInternetConnectionText(context)
    }

}

package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.BillingFlowParams

/** Wraps a BillingFlowParams and its 'product id' */
data class BillingFlowParamsWrapper(
    val params: BillingFlowParams,
    val productId: String
)

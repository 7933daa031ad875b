/*
 * Stand-in for the Google Play Billing client, which needs a device with Google Play. It connects
 * at once and answers as a store where this user has bought nothing: no purchases, and every
 * purchase flow or feature is unavailable. It lists the products of its catalogue, which is empty
 * unless a test fills it; listing a product buys nothing. Nothing can be bought through it, so every
 * purchase check stays unpaid. What the user owns is empty too: only a test may fill it, as a store
 * would hold a purchase made elsewhere; the client then lists, acknowledges and consumes those.
 */
package com.android.billingclient.api

import android.app.Activity

class UnpaidBillingClient(
    @Suppress("unused") private val purchasesListener: PurchasesUpdatedListener? = null
) : BillingClient() {

    companion object {
        /** The products on sale, each as the store's product details JSON. */
        @JvmField
        val catalog: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

        /** The purchases that the user owns, each under its product type ("subs", "inapp"); none unless a test adds them. */
        @JvmField
        val owned: MutableMap<String, MutableList<Purchase>> = java.util.concurrent.ConcurrentHashMap()
    }

    private var state = ConnectionState.DISCONNECTED

    private fun result(code: Int, message: String = "") = BillingResult.newBuilder()
        .setResponseCode(code)
        .setDebugMessage(message)
        .build()

    private val unavailable
        get() = result(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available")

    override fun getConnectionState(): Int = state

    override fun isReady(): Boolean = state == ConnectionState.CONNECTED

    override fun startConnection(listener: BillingClientStateListener) {
        state = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        state = ConnectionState.CLOSED
    }

    override fun isFeatureSupported(feature: String): BillingResult =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = unavailable

    override fun showInAppMessages(
        activity: Activity,
        params: InAppMessageParams,
        listener: InAppMessageResponseListener
    ): BillingResult {
        listener.onInAppMessageResponse(InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null))
        return result(BillingResponseCode.OK)
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), catalog.map(::ProductDetails))
    }

    private fun ownedWithToken(token: String?) = owned.values.flatten().find { it.purchaseToken == token }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // zza() is the library's accessor of the product type that the params were built with.
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned[params.zza()].orEmpty().toList())
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned[skuType].orEmpty().toList())
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
    }

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), emptyList())
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val code = if (ownedWithToken(params.purchaseToken) != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        listener.onAcknowledgePurchaseResponse(result(code))
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        // A consumed product is no longer owned.
        val purchase = ownedWithToken(params.purchaseToken)
        owned.values.forEach { it.remove(purchase) }
        listener.onConsumeResponse(result(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
        listener.onBillingConfigResponse(unavailable, null)
    }

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(unavailable)
    }

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
        listener.onAlternativeBillingOnlyTokenResponse(unavailable, null)
    }

    override fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity,
        listener: AlternativeBillingOnlyInformationDialogListener
    ): BillingResult = unavailable

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
        listener.onExternalOfferAvailabilityResponse(unavailable)
    }

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
        listener.onExternalOfferReportingDetailsResponse(unavailable, null)
    }

    override fun showExternalOfferInformationDialog(
        activity: Activity,
        listener: ExternalOfferInformationDialogListener
    ): BillingResult = unavailable
}

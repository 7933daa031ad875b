/*
 * Receives the asynchronous results of Play Billing client calls and hands each one to a matching
 * static method on BillingClientRxImpl. With each result it passes the emitter, the impl and the
 * client captured at construction. Because one instance implements the acknowledge, consume,
 * product-details and purchases listener interfaces, the same object can be registered for any of
 * those calls. Which method fires depends on where the instance was registered. The MaybeEmitter
 * is the path by which each forwarded result reaches the Rx side.
 */
package uk.co.valroro.lib.billingclient;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import io.reactivex.MaybeEmitter;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseResultListener implements ConsumeResponseListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    public final BillingClient billingClient;
    public final MaybeEmitter emitter;
    public final BillingClientRxImpl billingClientRxImpl;

    public PurchaseResultListener(MaybeEmitter maybeEmitter, BillingClientRxImpl billingClientRxImpl, BillingClient billingClient) {
        this.emitter = maybeEmitter;
        this.billingClientRxImpl = billingClientRxImpl;
        this.billingClient = billingClient;
    }

    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingClientRxImpl billingClientRxImpl = this.billingClientRxImpl;
        BillingClient billingClient = this.billingClient;
        BillingClientRxImpl.forwardBillingResult(this.emitter, billingClientRxImpl, billingClient, billingResult);
    }

    /**
     * The string that comes with the consume result is passed on unchanged, right after the
     * result.
     */
    public void onConsumeResponse(BillingResult billingResult, String str) {
        BillingClientRxImpl billingClientRxImpl = this.billingClientRxImpl;
        BillingClient billingClient = this.billingClient;
        BillingClientRxImpl.forwardTokenResult(this.emitter, billingClientRxImpl, billingClient, billingResult, str);
    }

    /**
     * Passes the result and the list to forwardProductDetails, together with the same captured
     * emitter and client.
     */
    public void c(BillingResult billingResult, ArrayList arrayList) {
        BillingClient billingClient = this.billingClient;
        BillingClientRxImpl.forwardProductDetails(this.emitter, this.billingClientRxImpl, billingClient, billingResult, arrayList);
    }

    /**
     * Passes the result and the list to emitPurchasesResult; this method accepts any List, not
     * only an ArrayList.
     */
    public void d(BillingResult billingResult, List list) {
        BillingClientRxImpl billingClientRxImpl = this.billingClientRxImpl;
        BillingClient billingClient = this.billingClient;
        BillingClientRxImpl.emitPurchasesResult(this.emitter, billingClientRxImpl, billingClient, billingResult, list);
    }
}

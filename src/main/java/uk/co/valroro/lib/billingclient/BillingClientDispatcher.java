/*
 * Adapts one-argument Kotlin callbacks to static handlers over a shared BillingClientRxImpl, so
 * one class can serve four different callbacks. The variant fixed at construction picks both the
 * handler and how the argument is cast.
 */
package uk.co.valroro.lib.billingclient;

import com.android.billingclient.api.BillingClient;

import kotlin.jvm.functions.Function1;

public final class BillingClientDispatcher implements Function1 {
    // Selects which callback invoke() forwards to.
    public final int variant;
    public final BillingClientRxImpl billingClientRxImpl;

    public BillingClientDispatcher(BillingClientRxImpl billingClientRxImpl, int variant) {
        this.variant = variant;
        this.billingClientRxImpl = billingClientRxImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BillingClientRxFactory.logClientReady(this.billingClientRxImpl, (BillingClient) obj);
            case 1:
                return BillingClientRxImpl.logBillingClientState(this.billingClientRxImpl, (BillingClient) obj);
            case 2:
                return BillingClientRxImpl.handlePurchaseError(this.billingClientRxImpl, (BillingEvent.PurchasesUpdateListenerError) obj);
            // Every variant other than 0, 1 and 2 ends here and casts the argument to SetupError,
            // so an argument of another type throws ClassCastException.
            default:
                return BillingClientRxImpl.handleSetupError(this.billingClientRxImpl, (BillingEvent.SetupError) obj);
        }
    }
}

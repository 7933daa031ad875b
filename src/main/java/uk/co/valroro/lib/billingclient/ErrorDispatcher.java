/*
 * Adapts one-argument Kotlin callbacks that carry a Throwable to static error handlers on a shared
 * BillingClientRxFactory. The variant chosen at construction fixes which handler runs.
 */
package uk.co.valroro.lib.billingclient;

import kotlin.jvm.functions.Function1;

public final class ErrorDispatcher implements Function1 {
    // Selects which error handler invoke() forwards to.
    public final int variant;
    public final BillingClientRxFactory billingClientRxFactory;

    public ErrorDispatcher(BillingClientRxFactory billingClientRxFactory, int variant) {
        this.variant = variant;
        this.billingClientRxFactory = billingClientRxFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BillingClientRxFactory.handleDisconnectListenError(this.billingClientRxFactory, (Throwable) obj);
            // Every variant except 0 reaches handleConnectListenError, so an unexpected value is
            // not rejected.
            default:
                return BillingClientRxFactory.handleConnectListenError(this.billingClientRxFactory, (Throwable) obj);
        }
    }
}

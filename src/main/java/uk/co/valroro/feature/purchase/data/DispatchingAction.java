/*
 * Runs one of two no-argument actions, chosen by an integer and fed by four untyped slots filled
 * at construction. Kind 0 hands a GoogleBillingPurchaseItem, a plan, product details and a
 * purchase to acknowledgePurchase. Any other kind hands a PubNub client, two lists and a
 * subscription callback to onSubscriptionDisposed.
 */
package uk.co.valroro.feature.purchase.data;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.pubnub.api.PubNub;

import io.reactivex.functions.Action;

import java.util.List;

import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubClientImpl$subscribeToChannel$1$callback$1;

public final class DispatchingAction implements Action {
    public final int kind;
    /**
     * The four Object fields are cast only in run, so a mismatch between kind and the stored
     * objects surfaces there as ClassCastException, not at construction.
     */
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The constructor takes the receiver first and kind last, while the fields list kind first, so
     * callers must follow this parameter order.
     */
    public DispatchingAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GoogleBillingPurchaseItem.acknowledgePurchase((GoogleBillingPurchaseItem) this.receiver, (Paywall.Plan) this.first, (ProductDetails) this.second, (Purchase) this.third);
                return;
            default:
                PubNubClientImpl.onSubscriptionDisposed((PubNub) this.receiver, (List) this.first, (List) this.second, (PubNubClientImpl$subscribeToChannel$1$callback$1) this.third);
                return;
        }
    }
}

/*
 * Defers one of two ProcessPurchaseImpl static calls on a PurchasedItem until call runs. Kind 0
 * calls markApiVerified and any other kind calls markGoogleAcknowledged, and the result is
 * returned untyped.
 */
package uk.co.valroro.feature.purchase.data;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.purchase.domain.PurchasedItem;

public final class PurchasedItemCallable implements Callable {
    /**
     * Only 0 is special. Every other value, including 1 and negatives, reaches the default branch.
     */
    public final int kind;
    public final PurchasedItem item;

    public PurchasedItemCallable(PurchasedItem purchasedItem, int i) {
        this.kind = i;
        this.item = purchasedItem;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ProcessPurchaseImpl.markApiVerified(this.item);
            default:
                return ProcessPurchaseImpl.markGoogleAcknowledged(this.item);
        }
    }
}

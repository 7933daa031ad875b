package app.callbacks2;

import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;

import uk.co.valroro.feature.account.ui.register.RegisterViewModel;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.lib.billingclient.BillingClientRxImpl;

/**
 * Rx action that holds a weak reference and, depending on {@code kind},
 * clears it directly or hands it to a static handler.
 */
public final class ActionDispatcher implements Action {
    public final int kind;
    public final WeakReference target;

    public ActionDispatcher(WeakReference target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 0 clears the reference directly; the other kinds hand it to their class's
        // handler.
        switch (kind) {
            // After clearing, get() returns null for every holder of this same reference.
            case 0 -> ((WeakReference<?>) target).clear();
            case 1 -> RegisterViewModel.clearReference((WeakReference) target);
            case 2 -> BuyInAppProductViewModel.clearReference((WeakReference) target);
            case 3 -> PaywallViewModel.clearPurchaseReference((WeakReference) target);
            // Any kind other than 0 to 3 goes to the billing client handler.
            default -> BillingClientRxImpl.releaseReference((WeakReference) target);
        }
    }
}

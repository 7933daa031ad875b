/*
 * RxJava Action whose run picks one of five logging behaviours from the kind fixed at
 * construction, using no other state.
 */
package uk.co.valroro.application;

import io.reactivex.functions.Action;

import timber.log.Timber;

import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;

public final class LockReleaseHandler
implements Action {
    /**
     * Kinds 0 to 2 pass fixed messages to Timber.a.a, and kind 3 acknowledges the lock.
     */
    public final int kind;

    public LockReleaseHandler(int n) {
        this.kind = n;
    }

    @Override
    public final void run() {
        int n = this.kind;
        if (n == 0) {
            Timber.a.a("Success to log out the user on the API");
        } else if (n == 1) {
            Timber.a.a("We failed to find installation id");
        } else if (n == 2) {
            Timber.a.a("Success to clean up app state");
        } else if (n != 3) {
            GoogleBillingPurchaseItem.logLockCancelled();
        } else {
            GoogleBillingPurchaseItem.logLockAcknowledged();
        }
    }
}

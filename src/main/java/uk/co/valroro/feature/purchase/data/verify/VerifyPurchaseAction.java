/*
 * Runs one of three worker steps for a stored VerifyPurchaseJob.Input as an RxJava Action. This
 * lets each step be passed where a no-argument completion callback is expected.
 */
package uk.co.valroro.feature.purchase.data.verify;

import io.reactivex.functions.Action;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;

public final class VerifyPurchaseAction implements Action {
    //region Fields
    // Selects which worker callback runs: 0, 1 or any other value
    public final int kind;

    public final VerifyPurchaseJob.Input input;
    // endregion

    public VerifyPurchaseAction(VerifyPurchaseJob.Input verifyPurchaseInput, int kind) {
        this.kind = kind;
        input = verifyPurchaseInput;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl.onVerifiedOnApi(input);
                return;
            case 1:
                VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl.onPurchaseAcknowledged(input);
                return;
            // Any kind other than 0 or 1 lands here, so an unexpected value still reports job
            // completion instead of failing.
            default:
                VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl.onJobCompleted(input);
                return;
        }
    }
}

/*
 * Turns three WalkthroughViewModel reset calls into a Kotlin Function0: kind 0 calls clearState,
 * kind 1 calls clearOnMarkAsSeenDone, and any other kind calls clearOnMarkAsSeen.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalkthroughSupplier implements Function0 {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final WalkthroughViewModel viewModel;

    public WalkthroughSupplier(WalkthroughViewModel walkthroughViewModel, int i) {
        this.kind = i;
        this.viewModel = walkthroughViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        WalkthroughViewModel walkthroughViewModel = this.viewModel;
        switch (i) {
            case 0:
                walkthroughViewModel.clearState();
                // The clear methods are called only for their effect, so each case returns
                // Unit.INSTANCE to meet Function0's Object return type, just as a Kotlin Unit
                // lambda does.
                return Unit.INSTANCE;
            case 1:
                walkthroughViewModel.clearOnMarkAsSeenDone();
                return Unit.INSTANCE;
            default:
                walkthroughViewModel.clearOnMarkAsSeen();
                return Unit.INSTANCE;
        }
    }
}

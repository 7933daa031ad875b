/*
 * Feeds the result of loading a walkthrough context back into WalkthroughViewModel. Kind 0 takes a
 * Throwable for onContextErrorCallback, and any other kind takes a WalkthroughContext for
 * onContextLoadedCallback.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext;

public final class WalkthroughErrorFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final WalkthroughViewModel viewModel;

    public WalkthroughErrorFunction(WalkthroughViewModel walkthroughViewModel, int i) {
        this.kind = i;
        this.viewModel = walkthroughViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        WalkthroughViewModel walkthroughViewModel = this.viewModel;
        // One instance handles only one outcome, so a subscriber needs a kind-0 instance for
        // errors and a separate instance for success values.
        switch (i) {
            case 0:
                return WalkthroughViewModel.onContextErrorCallback(walkthroughViewModel, (Throwable) obj);
            default:
                return WalkthroughViewModel.onContextLoadedCallback(walkthroughViewModel, (WalkthroughContext) obj);
        }
    }
}

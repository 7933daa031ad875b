/*
 * Wraps a SetupAccountViewModel as an RxJava Action so that an operator can run one of two
 * argument-free view-model steps: kind 0 calls resetAvatarUpload and any other kind calls
 * trackProfileSetupComplete.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.functions.Action;

public final class SetupAccountAction implements Action {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final SetupAccountViewModel viewModel;

    public SetupAccountAction(SetupAccountViewModel setupAccountViewModel, int i) {
        this.kind = i;
        this.viewModel = setupAccountViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.kind;
        SetupAccountViewModel setupAccountViewModel = this.viewModel;
        // Any kind other than 0, including negative values, falls to trackProfileSetupComplete.
        // run returns nothing, so nothing the callees produce reaches the stream.
        switch (i) {
            case 0:
                SetupAccountViewModel.resetAvatarUpload(setupAccountViewModel);
                return;
            default:
                SetupAccountViewModel.trackProfileSetupComplete(setupAccountViewModel);
                return;
        }
    }
}

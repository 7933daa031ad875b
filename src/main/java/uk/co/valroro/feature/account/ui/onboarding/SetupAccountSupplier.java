/*
 * Exposes three argument-free SetupAccountViewModel steps as a Kotlin Function0: kind 0 calls
 * clearUploadEventOnEnd, kind 1 calls resetAvatarUploadEvent, and any other kind calls
 * postUploadCleared.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function0;

public final class SetupAccountSupplier implements Function0 {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final SetupAccountViewModel viewModel;

    public SetupAccountSupplier(SetupAccountViewModel setupAccountViewModel, int i) {
        this.kind = i;
        this.viewModel = setupAccountViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SetupAccountViewModel setupAccountViewModel = this.viewModel;
        // invoke hands back whatever the chosen view-model method returns, so a caller expecting a
        // Kotlin lambda result gets the callee's own value.
        switch (i) {
            case 0:
                return SetupAccountViewModel.clearUploadEventOnEnd(setupAccountViewModel);
            case 1:
                return SetupAccountViewModel.resetAvatarUploadEvent(setupAccountViewModel);
            default:
                return SetupAccountViewModel.postUploadCleared(setupAccountViewModel);
        }
    }
}

package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function0;

/**
 * A single Function0 class that serves three view model actions, chosen by variant.
 */
public final class EditAccountViewModelAction implements Function0 {
    // Selects which view model action this instance forwards to
    public final int variant;
    public final EditAccountViewModel viewModel;

    public EditAccountViewModelAction(EditAccountViewModel editAccountViewModel, int i) {
        this.variant = i;
        this.viewModel = editAccountViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EditAccountViewModel.clearUpdateBridge(this.viewModel);
            case 1:
                return EditAccountViewModel.resetUpdateBridge(this.viewModel);
            // Only 0 and 1 select the update actions. Every other value, negatives included,
            // clears the state.
            default:
                return EditAccountViewModel.clearStateBridge(this.viewModel);
        }
    }
}

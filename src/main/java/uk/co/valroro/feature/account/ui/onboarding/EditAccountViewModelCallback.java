/*
 * Routes three EditAccountViewModel bridge methods through the Kotlin Function1 interface, so a
 * load error, a saved Account or a state error can be passed in as a lambda value.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;

public final class EditAccountViewModelCallback implements Function1 {
    // Selects which view model callback this instance forwards to
    public final int variant;
    public final EditAccountViewModel viewModel;

    public EditAccountViewModelCallback(EditAccountViewModel editAccountViewModel, int i) {
        this.variant = i;
        this.viewModel = editAccountViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Variant 0 and the default branch both expect a Throwable but forward to different
        // bridges, while variant 1 expects an Account.
        switch (this.variant) {
            case 0:
                return EditAccountViewModel.onLoadErrorBridge(this.viewModel, (Throwable) value);
            case 1:
                return EditAccountViewModel.onAccountSavedBridge(this.viewModel, (Account) value);
            default:
                return EditAccountViewModel.setStateErrorBridge(this.viewModel, (Throwable) value);
        }
    }
}

/*
 * Exposes three PasswordResetViewModel values as Kotlin Function0 suppliers. Each invoke calls the
 * provider again, so the value is read at call time: selector 0 gives the URL, 1 the dismissed
 * value, and any other value the success message.
 */
package uk.co.valroro.feature.account.ui.passwordreset;

import kotlin.jvm.functions.Function0;

public final class PasswordResetViewModelSupplier implements Function0 {
    public final int id;
    public final PasswordResetViewModel viewModel;

    public PasswordResetViewModelSupplier(PasswordResetViewModel passwordResetViewModel, int i) {
        this.id = i;
        this.viewModel = passwordResetViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        PasswordResetViewModel passwordResetViewModel = this.viewModel;
        switch (i) {
            case 0:
                return PasswordResetViewModel.providePasswordResetUrl(passwordResetViewModel);
            case 1:
                return PasswordResetViewModel.providePasswordResetDismissed(passwordResetViewModel);
            default:
                return PasswordResetViewModel.providePasswordResetSuccessMessage(passwordResetViewModel);
        }
    }
}

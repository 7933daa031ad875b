/*
 * A single-argument function that routes its argument to one of five DeleteAccountViewModel static
 * handlers, chosen by which. It casts the argument to the type that handler expects: 0 and 3 take
 * a Throwable, 1 a DeleteAccountResult, 2 a Paywall, and any other code a DeleteAccountPage. An
 * argument of another type raises ClassCastException before the handler runs.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult;
import uk.co.valroro.feature.paywall.domain.Paywall;

public final class DeleteAccountViewModelCallback implements Function1 {
    // Selects which view model callback this shared function forwards to.
    public final int which;
    public final DeleteAccountViewModel viewModel;

    public DeleteAccountViewModelCallback(DeleteAccountViewModel viewModel, int which) {
        this.which = which;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (which) {
            case 0:
                return DeleteAccountViewModel.onDeleteAccountError(viewModel, (Throwable) obj);
            case 1:
                return DeleteAccountViewModel.onDeleteAccountResult(viewModel, (DeleteAccountResult) obj);
            case 2:
                return DeleteAccountViewModel.mapToPageBridge$lambda3(viewModel, (Paywall) obj);
            case 3:
                return DeleteAccountViewModel.onPaywallError(viewModel, (Throwable) obj);
            // Negative codes and every code from 4 upward reach showPage, so obj must then be a
            // DeleteAccountPage.
            default:
                return DeleteAccountViewModel.showPage(viewModel, (DeleteAccountPage) obj);
        }
    }
}

package uk.co.valroro.feature.account.ui.policy;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.policy.TermsPolicyState;
import uk.co.valroro.feature.configuration.domain.Configuration;

public final class TermsPolicyViewModelCallback implements Function1 {
    public final int classId;
    public final TermsPolicyViewModel viewModel;

    // classId selects which view model callback this instance forwards to
    @Override
    public final Object invoke(Object value) {
        // Ids 0 to 3 each pick a handler, and any other id falls to onAcceptedAgreement. Ids 0 and
        // 3 both take a Throwable, so swapping them still casts but reaches the other error
        // handler.
        switch (this.classId) {
            case 0:
                return TermsPolicyViewModel.onAcceptError(this.viewModel, (Throwable) value);
            case 1:
                return TermsPolicyViewModel.onTermsPolicyState(this.viewModel, (TermsPolicyState) value);
            case 2:
                return TermsPolicyViewModel.onConfiguration(this.viewModel, (Configuration) value);
            case 3:
                return TermsPolicyViewModel.onReportError(this.viewModel, (Throwable) value);
            default:
                return TermsPolicyViewModel.onAcceptedAgreement(this.viewModel, (AcceptedAgreement) value);
        }
    }

    public TermsPolicyViewModelCallback(TermsPolicyViewModel termsPolicyViewModel, int i) {
        this.classId = i;
        this.viewModel = termsPolicyViewModel;
    }
}

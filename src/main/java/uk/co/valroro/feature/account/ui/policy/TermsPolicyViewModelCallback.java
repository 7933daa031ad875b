package uk.co.valroro.feature.account.ui.policy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.policy.TermsPolicyState;
import uk.co.valroro.feature.configuration.domain.Configuration;

public final class TermsPolicyViewModelCallback implements Function1 {
    public final int classId;
    public final TermsPolicyViewModel viewModel;

    // classId selects which view model callback this instance forwards to
    @Override
    public final Object invoke(Object value) {
        // Ids 0 to 3 each pick a handler, and any other id falls to onAccepted. Ids 0 and
        // 3 both take a Throwable, so swapping them still casts but reaches the other error
        // handler.
        switch (this.classId) {
            case 0:
                this.viewModel.onStateError((Throwable) value);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onStateLoaded((TermsPolicyState) value);
                return Unit.INSTANCE;
            case 2:
                return this.viewModel.reportLegalDocumentsFor((Configuration) value);
            case 3:
                this.viewModel.reportFailure((Throwable) value);
                return Unit.INSTANCE;
            default:
                this.viewModel.onAccepted((AcceptedAgreement) value);
                return Unit.INSTANCE;
        }
    }

    public TermsPolicyViewModelCallback(TermsPolicyViewModel termsPolicyViewModel, int i) {
        this.classId = i;
        this.viewModel = termsPolicyViewModel;
    }
}

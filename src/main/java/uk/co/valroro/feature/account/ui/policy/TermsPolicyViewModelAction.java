/*
 * Wraps one of two TermsPolicyViewModel static actions as a no-argument Kotlin Function0. Id 0
 * calls onDispose and every other id calls onTerminate, each with the view model captured at
 * construction, and the method's return value is passed straight back.
 */
package uk.co.valroro.feature.account.ui.policy;

import kotlin.jvm.functions.Function0;

public final class TermsPolicyViewModelAction implements Function0 {
    public final int classId;
    public final TermsPolicyViewModel viewModel;

    // classId selects which view model action this instance forwards to
    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return TermsPolicyViewModel.onDispose(this.viewModel);
            default:
                return TermsPolicyViewModel.onTerminate(this.viewModel);
        }
    }

    public TermsPolicyViewModelAction(TermsPolicyViewModel termsPolicyViewModel, int i) {
        this.classId = i;
        this.viewModel = termsPolicyViewModel;
    }
}

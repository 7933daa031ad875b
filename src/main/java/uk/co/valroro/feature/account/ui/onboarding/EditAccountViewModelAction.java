/*
 * Exposes three no-argument view model actions as Kotlin Function0 objects. Each posts a freshly
 * built value to one of EditAccountViewModel's holders and returns Unit.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                // Variants 0 and 1 both post to getUpdates() an OnUpdate built with three null
                // arguments.
                this.viewModel.getUpdates().postValue(new EditAccountViewModel.OnUpdate(null, null, null));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getUpdates().postValue(new EditAccountViewModel.OnUpdate(null, null, null));
                return Unit.INSTANCE;
            default:
                // Every variant other than 0 and 1 resets getState() with a State built from three
                // nulls.
                this.viewModel.getState().postValue(new EditAccountViewModel.State(null, null, null));
                return Unit.INSTANCE;
        }
    }
}

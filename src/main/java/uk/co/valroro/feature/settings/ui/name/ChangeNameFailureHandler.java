/*
 * No-argument callback bound to ChangeNameDialogVM that publishes an OnUpdate with every field
 * null to the update state and returns Unit. NameChangeResultHandler attaches it to the OnUpdate
 * it sends when a name pair comes back.
 */
package uk.co.valroro.feature.settings.ui.name;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChangeNameFailureHandler implements Function0 {
    public final int branch;
    public final ChangeNameDialogVM viewModel;

    public ChangeNameFailureHandler(ChangeNameDialogVM viewModel, int i) {
        this.branch = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                this.viewModel.updateState.n(new ChangeNameDialogVM.OnUpdate(null, null, null));
                return Unit.INSTANCE;
            default:
                this.viewModel.updateState.n(new ChangeNameDialogVM.OnUpdate(null, null, null));
                return Unit.INSTANCE;
        }
    }
}

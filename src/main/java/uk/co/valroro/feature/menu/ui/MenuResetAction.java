/*
 * Kotlin Function0 callback that replaces the menu view model's state by passing a newly built
 * MenuViewModel.State to viewModel.state.postValue.
 */
package uk.co.valroro.feature.menu.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuResetAction implements Function0<Unit> {

    public final int kind;

    /**
     * Held by a final reference, so invoking the action always writes to this same view model.
     */
    public final MenuViewModel viewModel;

    public MenuResetAction(MenuViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Every variant resets the menu to a default state
        switch (kind) {
            case 0:
                viewModel.getState().postValue(new MenuViewModel.State());
                // Unit.INSTANCE satisfies the Function0<Unit> contract; the caller gets no other
                // result.
                return Unit.INSTANCE;
            default:
                viewModel.getState().postValue(new MenuViewModel.State());
                return Unit.INSTANCE;
        }
    }
}

/*
 * Kotlin Function1 callback for the menu view model: kind 0 receives whether the invite item is
 * enabled and hands it to onOpenedMenuPage, which sends the impression.
 */
package uk.co.valroro.feature.menu.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuViewModelFunction implements Function1<Boolean, Unit> {

    public final int kind;

    public final MenuViewModel viewModel;

    public MenuViewModelFunction(MenuViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Boolean isInviteMenuItemEnabled) {
        switch (kind) {
            default:
                viewModel.onOpenedMenuPage(isInviteMenuItemEnabled);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Wraps three no-argument WallWidgetVM actions as Function0 so they can be invoked later: two from
 * openMenu and one from share. invoke returns the chosen action's result. Ids 0 and 1 pick the
 * openMenu actions, and every other id picks the share action.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import kotlin.jvm.functions.Function0;

public final class WallWidgetVMSupplier implements Function0 {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final WallWidgetVM viewModel;

    public WallWidgetVMSupplier(WallWidgetVM wallWidgetVM, int id) {
        this.id = id;
        this.viewModel = wallWidgetVM;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return WallWidgetVM.lambda$openMenu$22(this.viewModel);
            case 1:
                return WallWidgetVM.lambda$openMenu$120(this.viewModel);
            default:
                return WallWidgetVM.lambda$share$28(this.viewModel);
        }
    }
}

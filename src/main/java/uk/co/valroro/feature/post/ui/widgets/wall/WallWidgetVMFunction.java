/*
 * Passes WallWidgetVM callbacks around as Function1 objects. Some are handlers for openMenu, share
 * and runPostAction that take a Throwable; others take a menu List, a registered WallPost, a Poll
 * update or a post-action result. The id given at construction selects the handler and fixes the
 * argument type. That type is Throwable for ids 0, 2, 4, 6 and 7, List for 1, Poll for 5, and
 * WallPost for 3 and the default.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.poll.domain.Poll;
import uk.co.valroro.feature.post.domain.WallPost;

public final class WallWidgetVMFunction implements Function1 {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final WallWidgetVM viewModel;

    public WallWidgetVMFunction(WallWidgetVM wallWidgetVM, int id) {
        this.id = id;
        this.viewModel = wallWidgetVM;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return WallWidgetVM.lambda$openMenu$26(this.viewModel, (Throwable) obj);
            case 1:
                return WallWidgetVM.lambda$openMenu$124(this.viewModel, (List) obj);
            case 2:
                return WallWidgetVM.lambda$share$30(this.viewModel, (Throwable) obj);
            case 3:
                return WallWidgetVM.lambda$register$32(this.viewModel, (WallPost) obj);
            case 4:
                return WallWidgetVM.lambda$runPostAction$57(this.viewModel, (Throwable) obj);
            case 5:
                return WallWidgetVM.lambda$handleUpdate$66(this.viewModel, (Poll) obj);
            case 6:
                return WallWidgetVM.lambda$openMenu$75(this.viewModel, (Throwable) obj);
            case 7:
                return WallWidgetVM.lambda$openMenu$91(this.viewModel, (Throwable) obj);
            // Reached for id 8 and for any other id outside 0 to 7.
            default:
                return WallWidgetVM.lambda$runPostAction$61(this.viewModel, (WallPost) obj);
        }
    }
}

/*
 * Feeds the outcome of a sticker pack load back into a StickersViewModel: a failure Throwable for
 * selector 0, or the loaded List for any other selector. Returns whatever the view model's handler
 * returns.
 */
package uk.co.valroro.feature.comment.ui.sticker;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StickersResultFunction implements Function1 {
    public final int selector;

    public final StickersViewModel model;

    public StickersResultFunction(StickersViewModel stickersViewModel, int i) {
        this.selector = i;
        this.model = stickersViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return StickersViewModel.onLoadFailed(this.model, (Throwable) obj);
            default:
                return StickersViewModel.onPacksLoaded(this.model, (List) obj);
        }
    }
}

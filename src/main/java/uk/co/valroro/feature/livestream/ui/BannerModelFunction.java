/*
 * Binds a LiveStreamBanner.ViewModel into a Kotlin Function1 and routes each invoke to one of
 * three static ViewModel methods by variant: 0 expects a LiveStreamState and calls v, 1 expects a
 * Pair and calls p, any other value expects a Pair and calls y.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;

public final class BannerModelFunction implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final LiveStreamBanner.ViewModel viewModel;

    public BannerModelFunction(LiveStreamBanner.ViewModel viewModel, int i) {
        this.variant = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LiveStreamBanner.ViewModel.v(this.viewModel, (LiveStreamState) obj);
            case 1:
                return LiveStreamBanner.ViewModel.p(this.viewModel, (Pair) obj);
            // Every variant except 0 and 1 reaches y, negative values included.
            default:
                return LiveStreamBanner.ViewModel.y(this.viewModel, (Pair) obj);
        }
    }
}

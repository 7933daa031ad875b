/*
 * Adapts one of six one-argument LivestreamBroadcastViewModel callbacks to a Kotlin Function1 and
 * casts the argument to the type that the chosen callback takes.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Livestream;
import uk.co.valroro.lib.pagination.domain.Page;

public final class LivestreamViewModelFunction1 implements Function1 {
    /** Selects which view model callback this instance runs. */
    public final int kind;
    public final LivestreamBroadcastViewModel this_;

    @Override
    public final Object invoke(Object p1) {
        // Kinds 0 and 4 expect a Throwable, kinds 1 and 2 a Long, kind 3 a Livestream, and any
        // other value a Page. A mismatched argument throws ClassCastException. Unlike the others,
        // kind 3 passes the argument before the view model.
        switch (kind) {
            case 0:
                return LivestreamBroadcastViewModel.onLoadError(this.this_, (Throwable) p1);
            case 1:
                return LivestreamBroadcastViewModel.updateStandByCallback(this.this_, (Long) p1);
            case 2:
                return LivestreamBroadcastViewModel.onTimerTick(this.this_, (Long) p1);
            case 3:
                return LivestreamBroadcastViewModel.onLivestreamCreated((Livestream) p1, this.this_);
            case 4:
                return LivestreamBroadcastViewModel.onStreamError(this.this_, (Throwable) p1);
            default:
                return LivestreamBroadcastViewModel.onPageLoaded(this.this_, (Page) p1);
        }
    }

    public LivestreamViewModelFunction1(LivestreamBroadcastViewModel livestreamBroadcastViewModel, int kind) {
        this.kind = kind;
        this.this_ = livestreamBroadcastViewModel;
    }
}

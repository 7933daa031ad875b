/*
 * Adapts one of six no-argument LivestreamBroadcastViewModel callbacks to a Kotlin Function0. The
 * chosen callback is invoked with the held view model, and its result is returned unchanged.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import kotlin.jvm.functions.Function0;

public final class LivestreamViewModelFunction0 implements Function0 {
    /** Selects which view model callback this instance runs. */
    public final int kind;
    public final LivestreamBroadcastViewModel this_;

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 map to clearStateOnStop, onUpdateComplete, onStopComplete, onCreateComplete
        // and onGoLiveComplete in that order. Kind 5 and any value outside 0 to 4, negatives
        // included, go to onStatusComplete.
        switch (kind) {
            case 0:
                return LivestreamBroadcastViewModel.clearStateOnStop(this.this_);
            case 1:
                return LivestreamBroadcastViewModel.onUpdateComplete(this.this_);
            case 2:
                return LivestreamBroadcastViewModel.onStopComplete(this.this_);
            case 3:
                return LivestreamBroadcastViewModel.onCreateComplete(this.this_);
            case 4:
                return LivestreamBroadcastViewModel.onGoLiveComplete(this.this_);
            default:
                return LivestreamBroadcastViewModel.onStatusComplete(this.this_);
        }
    }

    public LivestreamViewModelFunction0(LivestreamBroadcastViewModel livestreamBroadcastViewModel, int kind) {
        this.kind = kind;
        this.this_ = livestreamBroadcastViewModel;
    }
}

/*
 * Adapts a LivestreamBroadcastActivity callback to a no-argument Kotlin function and returns the
 * activity's result unchanged.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import kotlin.jvm.functions.Function0;

public final class BroadcastActivityFunction0 implements Function0 {
    /** Selects which activity callback this instance runs. */
    public final int kind;
    public final LivestreamBroadcastActivity this_;

    @Override
    public final Object invoke() {
        // Kind 0 returns the activity's snackbars; any other kind returns createLazyValue's result
        // for the same activity.
        switch (kind) {
            case 0:
                return LivestreamBroadcastActivity.snackbarsOf(this.this_);
            default:
                return LivestreamBroadcastActivity.createLazyValue(this.this_);
        }
    }

    public BroadcastActivityFunction0(LivestreamBroadcastActivity livestreamBroadcastActivity, int kind) {
        this.kind = kind;
        this.this_ = livestreamBroadcastActivity;
    }
}

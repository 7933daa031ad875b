/*
 * Adapts an activity callback to a one-argument Kotlin function whose expected argument type
 * depends on kind.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import kotlin.jvm.functions.Function1;

public final class BroadcastActivityFunction1 implements Function1 {
    /** Selects which activity callback this instance runs. */
    public final int kind;
    public final LivestreamBroadcastActivity this_;

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 casts the argument to Long for onChatBroadcastIdChanged; any other kind casts it
        // to String for onTextReceived. An argument of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return LivestreamBroadcastActivity.onChatBroadcastIdChanged(this.this_, (Long) p1);
            default:
                return LivestreamBroadcastActivity.onTextReceived(this.this_, (String) p1);
        }
    }

    public BroadcastActivityFunction1(LivestreamBroadcastActivity livestreamBroadcastActivity, int kind) {
        this.kind = kind;
        this.this_ = livestreamBroadcastActivity;
    }
}

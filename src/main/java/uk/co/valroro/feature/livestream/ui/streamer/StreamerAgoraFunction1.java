/*
 * Adapts a StreamerAgora callback to a one-argument Kotlin function.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class StreamerAgoraFunction1 implements Function1 {
    /** Selects which streamer callback this instance runs. */
    public final int kind;
    public final StreamerAgora this_;

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 treats the argument as a Kotlin Result for onConfigResult. Any other kind expects
        // an Integer state for onStateChanged, and an argument of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return StreamerAgora.onConfigResult(this.this_, (Result) p1);
            default:
                return StreamerAgora.onStateChanged(this.this_, (Integer) p1);
        }
    }

    public StreamerAgoraFunction1(StreamerAgora streamerAgora, int kind) {
        this.kind = kind;
        this.this_ = streamerAgora;
    }
}

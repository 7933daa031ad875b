/*
 * Adapts a LivestreamButton glow builder to a no-argument Kotlin function, so the button's glow
 * can be created on demand.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import kotlin.jvm.functions.Function0;

public final class LivestreamButtonGlowFunction implements Function0 {
    /** Selects which button callback this instance runs. */
    public final int kind;
    public final LivestreamButton button;

    @Override
    public final Object invoke() {
        // Kind 0 builds the live glow; any other value builds the idle glow.
        switch (kind) {
            case 0:
                return LivestreamButton.createLiveGlowing(this.button);
            default:
                return LivestreamButton.createIdleGlowing(this.button);
        }
    }

    public LivestreamButtonGlowFunction(LivestreamButton livestreamButton, int kind) {
        this.kind = kind;
        this.button = livestreamButton;
    }
}

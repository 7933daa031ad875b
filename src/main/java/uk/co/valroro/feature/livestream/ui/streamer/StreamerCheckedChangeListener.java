/*
 * Routes a CompoundButton toggle to one of three static handlers on LivestreamBroadcastActivity.
 * Each handler is given the held Streamer, the button and its new checked state.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import android.widget.CompoundButton;

public final class StreamerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /** Selects which toggle handler this instance runs. */
    public final int kind;
    public final Streamer this_;

    public StreamerCheckedChangeListener(Streamer streamer, int kind) {
        this.kind = kind;
        this.this_ = streamer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Kind 0 handles the camera switch and kind 1 the streamer toggle. Kind 2 and any other
        // value, negatives included, go to onStreamerOptionChanged.
        switch (kind) {
            case 0:
                LivestreamBroadcastActivity.onCameraSwitchToggled(this.this_, compoundButton, z);
                return;
            case 1:
                LivestreamBroadcastActivity.onStreamerToggleChanged(this.this_, compoundButton, z);
                return;
            default:
                LivestreamBroadcastActivity.onStreamerOptionChanged(this.this_, compoundButton, z);
                return;
        }
    }
}

/*
 * Routes a view click to one of two static handlers on LivestreamBroadcastActivity, chosen by kind
 * and given the held activity plus the clicked view.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import android.view.View;

public final class BroadcastActivityClickListener implements View.OnClickListener {
    /** Selects which activity click handler this instance runs. */
    public final int kind;
    public final LivestreamBroadcastActivity this_;

    public BroadcastActivityClickListener(LivestreamBroadcastActivity livestreamBroadcastActivity, int kind) {
        this.kind = kind;
        this.this_ = livestreamBroadcastActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reaches the back button handler; every other value, negatives included,
        // falls to the action button handler.
        switch (kind) {
            case 0:
                LivestreamBroadcastActivity.onBackButtonClicked(this.this_, view);
                return;
            default:
                LivestreamBroadcastActivity.onActionButtonClicked(this.this_, view);
                return;
        }
    }
}

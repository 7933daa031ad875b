/*
 * Forwards a click to one of three static paywall tap handlers on LiveStreamPlayerView. It passes
 * along the player view, the list captured at construction and the view that was clicked.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import android.view.View;

import java.util.List;

// Shared click listener for LiveStreamPlayerView; the type picks which tap handler runs.
public final class PlayerViewClickListener implements View.OnClickListener {
    public final int type;
    public final LiveStreamPlayerView view;
    /**
     * Stored as given and handed unchanged to whichever handler runs; this class never reads or
     * alters it.
     */
    public final List views;

    public PlayerViewClickListener(LiveStreamPlayerView liveStreamPlayerView, List list, int type) {
        this.type = type;
        this.view = liveStreamPlayerView;
        this.views = list;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 pick the first and second handlers; every other code, including negative
        // values, runs the third.
        switch (this.type) {
            case 0:
                LiveStreamPlayerView.onFirstPaywallTap(this.view, this.views, view);
                return;
            case 1:
                LiveStreamPlayerView.onSecondPaywallTap(this.view, this.views, view);
                return;
            default:
                LiveStreamPlayerView.onThirdPaywallTap(this.view, this.views, view);
                return;
        }
    }
}

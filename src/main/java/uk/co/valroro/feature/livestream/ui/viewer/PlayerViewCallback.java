/*
 * Routes a Function1 call to one of two static handlers on LiveStreamPlayerView, chosen by the
 * type code fixed at construction, and returns that handler's result.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import kotlin.jvm.functions.Function1;

// Shared callback for LiveStreamPlayerView; the type picks which handler receives the value.
public final class PlayerViewCallback implements Function1 {
    public final int type;
    public final LiveStreamPlayerView view;

    public PlayerViewCallback(LiveStreamPlayerView liveStreamPlayerView, int type) {
        this.type = type;
        this.view = liveStreamPlayerView;
    }

    @Override
    public final Object invoke(Object o) {
        // Only 0 selects the player-state handler; any other code, such as 1 or 7, treats the
        // argument as a LiveStreamViewModel.State.
        switch (this.type) {
            case 0:
                return LiveStreamPlayerView.handlePlayerState(this.view, (LiveStreamPlayerState) o);
            default:
                return LiveStreamPlayerView.onViewModelState(this.view, (LiveStreamViewModel.State) o);
        }
    }
}

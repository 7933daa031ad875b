/*
 * Routes clicks from the music player's controls to MusicPlayerPresenter. One listener class
 * serves seven buttons, and each instance is created with a kind that fixes which static handler
 * receives the presenter and the clicked view.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicPlayerPresenter presenter;

    /**
     * Holds the presenter strongly, so the presenter stays reachable for as long as a view keeps
     * this listener set.
     */
    public PresenterClickListener(MusicPlayerPresenter musicPlayerPresenter, int i) {
        this.kind = i;
        this.presenter = musicPlayerPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.kind;
        MusicPlayerPresenter musicPlayerPresenter = this.presenter;
        // Kinds 0 to 5 map to play/pause, next, previous, shuffle, repeat and close. Any other
        // value, such as 6, goes to the expand handler.
        switch (i) {
            case 0:
                MusicPlayerPresenter.onPlayPauseClick(musicPlayerPresenter, v);
                return;
            case 1:
                MusicPlayerPresenter.onNextClick(musicPlayerPresenter, v);
                return;
            case 2:
                MusicPlayerPresenter.onPreviousClick(musicPlayerPresenter, v);
                return;
            case 3:
                MusicPlayerPresenter.onShuffleClick(musicPlayerPresenter, v);
                return;
            case 4:
                MusicPlayerPresenter.onRepeatClick(musicPlayerPresenter, v);
                return;
            case 5:
                MusicPlayerPresenter.onCloseClick(musicPlayerPresenter, v);
                return;
            default:
                MusicPlayerPresenter.onExpandClick(musicPlayerPresenter, v);
                return;
        }
    }
}

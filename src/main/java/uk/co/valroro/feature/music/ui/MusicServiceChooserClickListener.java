/*
 * One click listener type serving two buttons of MusicServiceChooserFragment, with the selector
 * fixed at construction choosing the handler.
 */
package uk.co.valroro.feature.music.ui;

import android.view.View;

public final class MusicServiceChooserClickListener implements View.OnClickListener {
    public final int selector;
    public final MusicServiceChooserFragment fragment;

    public MusicServiceChooserClickListener(MusicServiceChooserFragment musicServiceChooserFragment, int i) {
        this.selector = i;
        this.fragment = musicServiceChooserFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        MusicServiceChooserFragment fragment = this.fragment;
        // Selector 0 routes the click to onSpotifyClick; every other value routes to onInfoClick.
        // Both handlers receive the fragment and the clicked view.
        switch (i) {
            case 0:
                MusicServiceChooserFragment.onSpotifyClick(fragment, view);
                return;
            default:
                MusicServiceChooserFragment.onInfoClick(fragment, view);
                return;
        }
    }
}

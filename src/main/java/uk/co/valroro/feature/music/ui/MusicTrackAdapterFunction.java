/*
 * Exposes one of three views of a MusicTrackAdapterViewHolder as a no-argument function; the
 * selector passed in at construction decides which lookup runs.
 */
package uk.co.valroro.feature.music.ui;

import kotlin.jvm.functions.Function0;

public final class MusicTrackAdapterFunction implements Function0<Object> {
    public final int selector;
    public final MusicTrackAdapter.MusicTrackAdapterViewHolder holder;

    public MusicTrackAdapterFunction(MusicTrackAdapter.MusicTrackAdapterViewHolder musicTrackAdapterViewHolder, int i) {
        this.selector = i;
        this.holder = musicTrackAdapterViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.selector;
        MusicTrackAdapter.MusicTrackAdapterViewHolder holder = this.holder;
        // Selector 0 runs findTitleOf and 1 runs findDurationOf; 2 or any other value runs
        // findSubtitleOf. Each invoke calls the chosen method again on the same holder.
        switch (i) {
            case 0:
                return MusicTrackAdapter.MusicTrackAdapterViewHolder.findTitleOf(holder);
            case 1:
                return MusicTrackAdapter.MusicTrackAdapterViewHolder.findDurationOf(holder);
            default:
                return MusicTrackAdapter.MusicTrackAdapterViewHolder.findSubtitleOf(holder);
        }
    }
}

/*
 * Wraps two MusicTrackFragment handlers as a one-argument function, the selector picking which
 * handler receives the value.
 */
package uk.co.valroro.feature.music.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.music.data.MusicAlbum;

public final class MusicTrackFragmentFunction implements Function1<Object, Object> {
    public final int selector;
    public final MusicTrackFragment fragment;

    public MusicTrackFragmentFunction(MusicTrackFragment musicTrackFragment, int i) {
        this.selector = i;
        this.fragment = musicTrackFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        MusicTrackFragment fragment = this.fragment;
        // Selector 0 casts the argument to EndlessList for onTrackListChanged; any other value
        // casts it to MusicAlbum for onAlbumChanged, so a value of the wrong type fails with
        // ClassCastException.
        switch (i) {
            case 0:
                return MusicTrackFragment.onTrackListChanged(fragment, (EndlessList) obj);
            default:
                return MusicTrackFragment.onAlbumChanged(fragment, (MusicAlbum) obj);
        }
    }
}

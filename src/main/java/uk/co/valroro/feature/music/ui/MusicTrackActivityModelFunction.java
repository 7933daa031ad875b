/*
 * Wraps two MusicTrackActivityViewModel callbacks as a one-argument function so either can be
 * passed where a Function1 is expected; the selector picks the callback.
 */
package uk.co.valroro.feature.music.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.music.data.MusicAlbum;

public final class MusicTrackActivityModelFunction implements Function1<Object, Object> {
    public final int selector;
    public final MusicTrackActivityViewModel model;

    public MusicTrackActivityModelFunction(MusicTrackActivityViewModel musicTrackActivityViewModel, int i) {
        this.selector = i;
        this.model = musicTrackActivityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        MusicTrackActivityViewModel model = this.model;
        // Selector 0 casts the argument to EndlessList for onTracksLoaded; any other value casts
        // it to MusicAlbum for onAlbumLoaded, so an argument of the wrong type fails with
        // ClassCastException.
        switch (i) {
            case 0:
                return MusicTrackActivityViewModel.onTracksLoaded(model, (EndlessList) obj);
            default:
                return MusicTrackActivityViewModel.onAlbumLoaded(model, (MusicAlbum) obj);
        }
    }
}

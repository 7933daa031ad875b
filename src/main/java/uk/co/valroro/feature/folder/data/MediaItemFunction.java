/*
 * Passes a resolved URL string and the captured MediaItem to one of two preparation helpers: kind
 * 0 picks the logging helper, every other kind the helper that applies the URL.
 */
package uk.co.valroro.feature.folder.data;

import androidx.media3.common.MediaItem;

import kotlin.jvm.functions.Function1;

public final class MediaItemFunction implements Function1 {
    public final int type;
    public final MediaItem mediaItem;

    public MediaItemFunction(MediaItem mediaItem, int type) {
        this.type = type;
        this.mediaItem = mediaItem;
    }

    @Override
    public final Object invoke(Object object) {
        MediaItem mediaItem = this.mediaItem;
        // Input must be a String; the cast fails before dispatch otherwise.
        String url = (String)object;
        switch (this.type) {
            case 0:
                return PrepareMediaItems.logResolvedUrl(mediaItem, url);
            default:
                return PrepareMediaItems.applyResolvedUrl(mediaItem, url);
        }
    }
}

package uk.co.valroro.feature.media;

import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.video.domain.UrlVideo;

// Dispatches to one of the media view holder callbacks, chosen by type.
public final class MediaViewHolderFunction implements Function1 {
    /**
     * 0 configures a PlayerView and 1 ignores an ExoPlayer. Any other value treats the argument as
     * a UrlVideo and returns its url.
     */
    public final int type;

    public MediaViewHolderFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0:
                MediaViewFragment.MediaViewAdapter.Companion.configurePlayerView((PlayerView) o);
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return ((UrlVideo) o).getUrl();
        }
    }
}

/*
 * Adapts two five-argument image-ready callbacks to one Function5 type: the kind chosen at
 * construction picks the static handler that invoke forwards to, and the two captured objects go
 * ahead of the five call arguments.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function5;

import uk.co.valroro.feature.post.ui.widgets.media.MediaData;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;

public final class CapturedArgsFunction5 implements Function5 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CapturedArgsFunction5(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Kind 0 sends two weak references to the music player artwork handler. Any other value,
        // such as 1 or 7, reaches MediaWidget.onImageReady. The fifth argument must be a non-null
        // Boolean, or unboxing it throws NullPointerException.
        switch (this.kind) {
            case 0:
                return MusicPlayerPresenter.onArtworkReady((WeakReference) this.first, (WeakReference) this.second, (Drawable) obj, obj2, (Target) obj3, (DataSource) obj4, ((Boolean) obj5).booleanValue());
            default:
                return MediaWidget.onImageReady((MediaWidget) this.first, (MediaData) this.second, obj, obj2, (Target) obj3, (DataSource) obj4, ((Boolean) obj5).booleanValue());
        }
    }
}

/*
 * Adapts a four-argument Kotlin function to two Glide load-failure handlers, passing along the
 * weak reference given at construction. invoke casts the exception, target and first-resource
 * flag, passes the model argument through uncast, and returns the chosen handler's result.
 */
package uk.co.valroro.feature.media;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function4;

import uk.co.valroro.feature.post.ui.immersive.ImageViewExtKt;

// Forwards a Glide load failure to the handler chosen by type.
public final class GlideRequestListenerFunction implements Function4 {
    public final int type;
    /**
     * Lets a handler check whether its referent is still alive without this object keeping it in
     * memory.
     */
    public final WeakReference reference;

    public GlideRequestListenerFunction(WeakReference reference, int type) {
        this.type = type;
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        int type = this.type;
        GlideException glideException = (GlideException) o;
        Target target = (Target) o2;
        // Unboxing here throws NullPointerException if the fourth argument is null.
        boolean isFirstResource = (Boolean) o3;
        WeakReference reference = this.reference;
        // 0 routes to the media view holder's handler, and any other value routes to the
        // image-view extension.
        switch (type) {
            case 0:
                return MediaViewFragment.MediaViewAdapter.ImageViewHolder.onLoadFailed(reference, glideException, o1, target, isFirstResource);
            default:
                return ImageViewExtKt.loadFailed(reference, glideException, o1, target, isFirstResource);
        }
    }
}

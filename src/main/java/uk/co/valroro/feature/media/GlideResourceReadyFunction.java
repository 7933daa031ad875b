/*
 * Adapts a five-argument Kotlin function to two Glide resource-ready handlers that share a weak
 * reference supplied at construction. invoke casts the drawable, target, data source and
 * first-resource flag, leaves the model argument uncast, and returns the result of the handler
 * that type selects.
 */
package uk.co.valroro.feature.media;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function5;

import uk.co.valroro.feature.post.ui.immersive.ImageViewExtKt;

// Forwards a loaded Glide resource to the handler chosen by type.
public final class GlideResourceReadyFunction implements Function5 {
    public final int type;
    /**
     * Passed to the handler as is, so the handler decides what to do if the referent has been
     * collected.
     */
    public final WeakReference reference;

    public GlideResourceReadyFunction(WeakReference reference, int type) {
        this.type = type;
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3, Object o4) {
        // Type 0 routes to the media view holder, and any other value routes to the image-view
        // extension. Both branches cast the arguments the same way.
        switch (type) {
            case 0:
                {
                    Drawable drawable = (Drawable) o;
                    Target target = (Target) o2;
                    DataSource dataSource = (DataSource) o3;
                    // Unboxing throws NullPointerException for a null flag, and the casts above
                    // throw ClassCastException on wrong types.
                    boolean isFirstResource = (Boolean) o4;
                    return MediaViewFragment.MediaViewAdapter.ImageViewHolder.onResourceReady(reference, drawable, o1, target, dataSource,
                            isFirstResource);
                }
            default:
                {
                    Drawable drawable = (Drawable) o;
                    Target target = (Target) o2;
                    DataSource dataSource = (DataSource) o3;
                    boolean isFirstResource = (Boolean) o4;
                    return ImageViewExtKt.resourceReady(reference, drawable, o1, target, dataSource, isFirstResource);
                }
        }
    }
}

/*
 * Adapts ImageViewInterceptorKt.tintImageView to a Kotlin Function3, casting its three arguments
 * to ImageView, AttributeSet and Integer and returning the call's result.
 */
package uk.co.valroro.feature.theme;

import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.functions.Function3;

public final class ImageViewTintModifier implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ImageViewInterceptorKt.tintImageView((ImageView) obj, (AttributeSet) obj2, (Integer) obj3);
    }
}

/*
 * Binds the widget_sticker layout: a LinearLayout root holding one required ImageView,
 * widget_sticker_image. inflate builds the layout, and bind finds the image and keeps both the
 * image and the root.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.comment.R;

public final class WidgetStickerBinding implements ViewBinding {
    @NonNull
    public final ImageView widgetStickerImage;
    @NonNull
    private final LinearLayout rootView;

    private WidgetStickerBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.widgetStickerImage = imageView;
    }

    /**
     * The image is looked up before the root is cast. A missing image is therefore reported by id
     * whatever the root class, while a present image under a root that is not a LinearLayout fails
     * with ClassCastException.
     */
    @NonNull
    public static WidgetStickerBinding bind(@NonNull View view) {
        int i = R.id.widget_sticker_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            return new WidgetStickerBinding((LinearLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WidgetStickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, then adds the view only when attachToParent is true, which
     * requires a non-null viewGroup.
     */
    @NonNull
    public static WidgetStickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.widget_sticker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

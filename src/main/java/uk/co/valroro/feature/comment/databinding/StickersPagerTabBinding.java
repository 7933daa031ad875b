/*
 * Wraps the stickers_pager_tab layout, whose root is the only view: a single ImageView, exposed
 * both as the root and as tabIcon.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.comment.R;

public final class StickersPagerTabBinding implements ViewBinding {
    @NonNull
    public final ImageView tabIcon;
    @NonNull
    private final ImageView rootView;

    private StickersPagerTabBinding(@NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = imageView;
        this.tabIcon = imageView2;
    }

    /**
     * Performs no child lookups. A null argument throws NullPointerException with the message
     * rootView, since the NonNull annotation is not enforced at run time. Any view that is not an
     * ImageView fails the cast with ClassCastException.
     */
    @NonNull
    public static StickersPagerTabBinding bind(@NonNull View view) {
        if (view != null) {
            ImageView imageView = (ImageView) view;
            return new StickersPagerTabBinding(imageView, imageView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static StickersPagerTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, then adds the view to viewGroup only when attachToParent is
     * true, which then requires a non-null viewGroup.
     */
    @NonNull
    public static StickersPagerTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.stickers_pager_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

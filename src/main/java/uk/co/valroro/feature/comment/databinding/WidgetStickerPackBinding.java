/*
 * Wraps the widget_sticker_pack layout, whose root is a RecyclerView with no looked-up children;
 * the same RecyclerView serves as both rootView and stickerList.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.comment.R;

public final class WidgetStickerPackBinding implements ViewBinding {
    @NonNull
    public final RecyclerView stickerList;
    @NonNull
    private final RecyclerView rootView;

    private WidgetStickerPackBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.stickerList = recyclerView2;
    }

    /**
     * Only casts, with no lookups. A null argument throws NullPointerException with the message
     * rootView, and a view that is not a RecyclerView throws ClassCastException.
     */
    @NonNull
    public static WidgetStickerPackBinding bind(@NonNull View view) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new WidgetStickerPackBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static WidgetStickerPackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup only supplies LayoutParams. The view is added to it only when attachToParent is
     * true, which then needs a non-null viewGroup.
     */
    @NonNull
    public static WidgetStickerPackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.widget_sticker_pack, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

/*
 * Binds one article row of the archive list: a RelativeLayout root with leading, secondary and
 * trailing icons, an overlay view, a square thumbnail image inside a square card, and title and
 * subtitle text. bind checks eight children in a fixed order and returns a binding only when all
 * are present, otherwise it throws naming the first missing one; inflate creates the row view and
 * defers to bind, so every field of an instance is non-null.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.theme.widget.DView;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.layout.DSquareMaterialCardView;
import uk.co.valroro.view.DSquareImageView;

public final class ItemArchiveArticleItemBinding
implements ViewBinding {
    @NonNull
    public final DAppCompatImageView leadingIcon;
    @NonNull
    public final DView overlayView;
    @NonNull
    public final DAppCompatImageView secondaryIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final DSquareImageView thumbnailImage;
    @NonNull
    public final DSquareMaterialCardView thumbnailCard;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final DAppCompatImageView trailingIcon;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, which supplies views in its lookup order; the two
     * TextView and three DAppCompatImageView parameters are told apart only by position, so
     * reordering them here or in bind swaps fields silently.
     */
    private ItemArchiveArticleItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull DAppCompatImageView dAppCompatImageView, @NonNull DView dView, @NonNull DAppCompatImageView dAppCompatImageView2, @NonNull TextView textView, @NonNull DSquareImageView dSquareImageView, @NonNull DSquareMaterialCardView dSquareMaterialCardView, @NonNull TextView textView2, @NonNull DAppCompatImageView dAppCompatImageView3) {
        this.rootView = relativeLayout;
        this.leadingIcon = dAppCompatImageView;
        this.overlayView = dView;
        this.secondaryIcon = dAppCompatImageView2;
        this.subtitleText = textView;
        this.thumbnailImage = dSquareImageView;
        this.thumbnailCard = dSquareMaterialCardView;
        this.titleText = textView2;
        this.trailingIcon = dAppCompatImageView3;
    }

    @NonNull
    public static ItemArchiveArticleItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress and stays on the failing one; for example, with every
        // child but title_text present, the checks stop at the seventh step and id still holds
        // R.id.title_text for the message below.
        int id = R.id.leading_icon;
        DAppCompatImageView dAppCompatImageView = (DAppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (dAppCompatImageView != null) {
            id = R.id.overlay_view;
            DView dView = (DView)ViewBindings.findChildViewById(view, id);
            if (dView != null) {
                id = R.id.secondary_icon;
                DAppCompatImageView dAppCompatImageView2 = (DAppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (dAppCompatImageView2 != null) {
                    id = R.id.subtitle_text;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.thumbnail_image;
                        DSquareImageView dSquareImageView = (DSquareImageView)ViewBindings.findChildViewById(view, id);
                        if (dSquareImageView != null) {
                            id = R.id.thumbnail_card;
                            DSquareMaterialCardView dSquareMaterialCardView = (DSquareMaterialCardView)ViewBindings.findChildViewById(view, id);
                            if (dSquareMaterialCardView != null) {
                                id = R.id.title_text;
                                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.trailing_icon;
                                    DAppCompatImageView dAppCompatImageView3 = (DAppCompatImageView)ViewBindings.findChildViewById(view, id);
                                    if (dAppCompatImageView3 != null) {
                                        // The root is cast to RelativeLayout only after all eight
                                        // children are found; a differently rooted layout throws
                                        // ClassCastException here instead of the missing-view
                                        // error.
                                        return new ItemArchiveArticleItemBinding((RelativeLayout)view, dAppCompatImageView, dView, dAppCompatImageView2, textView, dSquareImageView, dSquareMaterialCardView, textView2, dAppCompatImageView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the failing ID and throws
        // NullPointerException, so callers never receive a partial binding.
        String resourceName = view.getResources().getResourceName(id);
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(resourceName);
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    @NonNull
    public static ItemArchiveArticleItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemArchiveArticleItemBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The parent supplies layout params only; attachToParent true adds the view by hand and so
     * needs a non-null parent.
     */
    @NonNull
    public static ItemArchiveArticleItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = R.layout.item_archive_article_item;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemArchiveArticleItemBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

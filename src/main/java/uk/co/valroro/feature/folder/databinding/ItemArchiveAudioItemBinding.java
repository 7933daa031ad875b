/*
 * Binds one audio row of the archive list: a RelativeLayout root with leading, secondary, status
 * and trailing icons, a square thumbnail image inside a square card, and an inner container
 * holding the audio title. bind checks eight children in a fixed order and returns a binding only
 * when all are present, otherwise it throws naming the first missing one; inflate creates the row
 * view and defers to bind, so every field of an instance is non-null.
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
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.layout.DSquareMaterialCardView;
import uk.co.valroro.view.DSquareImageView;

public final class ItemArchiveAudioItemBinding
implements ViewBinding {
    @NonNull
    public final DAppCompatImageView leadingIcon;
    @NonNull
    public final DAppCompatImageView secondaryIcon;
    @NonNull
    public final DSquareImageView thumbnailImage;
    @NonNull
    public final DSquareMaterialCardView thumbnailCard;
    @NonNull
    public final DRelativeLayout audioContainer;
    @NonNull
    public final TextView audioTitleText;
    @NonNull
    public final DAppCompatImageView statusIcon;
    @NonNull
    public final DAppCompatImageView trailingIcon;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind; the four DAppCompatImageView parameters are told
     * apart only by position, so their order here must match the order bind passes them in or
     * icons end up in the wrong fields.
     */
    private ItemArchiveAudioItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull DAppCompatImageView dAppCompatImageView, @NonNull DAppCompatImageView dAppCompatImageView2, @NonNull DSquareImageView dSquareImageView, @NonNull DSquareMaterialCardView dSquareMaterialCardView, @NonNull DRelativeLayout dRelativeLayout, @NonNull TextView textView, @NonNull DAppCompatImageView dAppCompatImageView3, @NonNull DAppCompatImageView dAppCompatImageView4) {
        this.rootView = relativeLayout;
        this.leadingIcon = dAppCompatImageView;
        this.secondaryIcon = dAppCompatImageView2;
        this.thumbnailImage = dSquareImageView;
        this.thumbnailCard = dSquareMaterialCardView;
        this.audioContainer = dRelativeLayout;
        this.audioTitleText = textView;
        this.statusIcon = dAppCompatImageView3;
        this.trailingIcon = dAppCompatImageView4;
    }

    @NonNull
    public static ItemArchiveAudioItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress and stays on the failing one; for example, if the
        // icons, thumbnail and card exist but audio_container does not, the checks stop at the
        // fifth step and id still holds R.id.audio_container for the message below.
        int id = R.id.leading_icon;
        DAppCompatImageView dAppCompatImageView = (DAppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (dAppCompatImageView != null) {
            id = R.id.secondary_icon;
            DAppCompatImageView dAppCompatImageView2 = (DAppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (dAppCompatImageView2 != null) {
                id = R.id.thumbnail_image;
                DSquareImageView dSquareImageView = (DSquareImageView)ViewBindings.findChildViewById(view, id);
                if (dSquareImageView != null) {
                    id = R.id.thumbnail_card;
                    DSquareMaterialCardView dSquareMaterialCardView = (DSquareMaterialCardView)ViewBindings.findChildViewById(view, id);
                    if (dSquareMaterialCardView != null) {
                        id = R.id.audio_container;
                        // The container is a DRelativeLayout nested inside the root
                        // RelativeLayout; both are kept, the inner one as audioContainer and the
                        // root as rootView.
                        DRelativeLayout dRelativeLayout = (DRelativeLayout)ViewBindings.findChildViewById(view, id);
                        if (dRelativeLayout != null) {
                            id = R.id.audio_title_text;
                            TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.status_icon;
                                DAppCompatImageView dAppCompatImageView3 = (DAppCompatImageView)ViewBindings.findChildViewById(view, id);
                                if (dAppCompatImageView3 != null) {
                                    id = R.id.trailing_icon;
                                    DAppCompatImageView dAppCompatImageView4 = (DAppCompatImageView)ViewBindings.findChildViewById(view, id);
                                    if (dAppCompatImageView4 != null) {
                                        // The root is cast to RelativeLayout only after all eight
                                        // children are found; a differently rooted layout throws
                                        // ClassCastException here instead of the missing-view
                                        // error.
                                        return new ItemArchiveAudioItemBinding((RelativeLayout)view, dAppCompatImageView, dAppCompatImageView2, dSquareImageView, dSquareMaterialCardView, dRelativeLayout, textView, dAppCompatImageView3, dAppCompatImageView4);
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
    public static ItemArchiveAudioItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemArchiveAudioItemBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The parent supplies layout params only; attachToParent true adds the view by hand and so
     * needs a non-null parent, while the one-argument overload passes no parent and never
     * attaches.
     */
    @NonNull
    public static ItemArchiveAudioItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = R.layout.item_archive_audio_item;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemArchiveAudioItemBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

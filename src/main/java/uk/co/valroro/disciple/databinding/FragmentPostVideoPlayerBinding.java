/*
 * Binds an inflated view tree whose root is a FrameLayout, keeping final references to the player
 * view and to the overlay, control layouts, progress bars, labels and icons found under it. The
 * static bind method looks up each required child by id in a fixed order. It throws a
 * NullPointerException naming the first id that is missing, and otherwise passes everything to the
 * constructor, which only stores it. getRoot returns the view given to bind, and nothing changes
 * after construction.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.domain.video.ProgressLikeButton;

public final class FragmentPostVideoPlayerBinding implements ViewBinding {
    /**
     * The view passed to bind; containerFrame is the same object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ContentLoadingProgressBar bufferingBar;

    /**
     * Filled by casting the root rather than by an id lookup, so it is identical to rootView.
     */
    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AppCompatImageView imagePreview;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ProgressLikeButton likeButton;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * Stores each argument without checks. Several parameters share a type (four ImageView, three
     * LinearLayout, two TextView, two ConstraintLayout, two FrameLayout), so swapped arguments
     * compile but bind the wrong views. bind passes them in exactly this order.
     */
    public FragmentPostVideoPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView imagePreview, @NonNull ImageView iconView,
            @NonNull ProgressLikeButton likeButton, @NonNull ProgressBar loadingBar,
            @NonNull TextView firstLabel, @NonNull PlayerView playerView,
            @NonNull View overlayView, @NonNull ConstraintLayout controlsLayout,
            @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
            @NonNull ContentLoadingProgressBar bufferingBar, @NonNull FrameLayout containerFrame,
            @NonNull TextView secondLabel, @NonNull LinearLayout infoLayout,
            @NonNull ConstraintLayout panelLayout, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon) {
        this.rootView = rootView;
        this.imagePreview = imagePreview;
        this.iconView = iconView;
        this.likeButton = likeButton;
        this.loadingBar = loadingBar;
        this.firstLabel = firstLabel;
        this.playerView = playerView;
        this.overlayView = overlayView;
        this.controlsLayout = controlsLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.bufferingBar = bufferingBar;
        this.containerFrame = containerFrame;
        this.secondLabel = secondLabel;
        this.infoLayout = infoLayout;
        this.panelLayout = panelLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a FrameLayout containing each id below, or the root casts throw
     * ClassCastException. Example: if only R.id.Q5 is missing, the lookups through R.id.j5 and the
     * root cast succeed, then the break leaves id at R.id.Q5 and the message names it.
     */
    @NonNull
    public static FragmentPostVideoPlayerBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id in 'id', so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.c1;
            AppCompatImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            id = R.id.w4;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.x4;
            ProgressLikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.E4;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.F4;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.G4;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.Z4;
            // Declared as plain View, so any view class under this id is accepted.
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.a5;
            ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }

            id = R.id.b5;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = R.id.c5;
            LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = R.id.j5;
            // Assigned as ContentLoadingProgressBar, so a plain ProgressBar under this id fails
            // with ClassCastException, whereas loadingBar accepts either.
            ContentLoadingProgressBar bufferingBar = ViewBindings.findChildViewById(rootView, id);
            if (bufferingBar == null) {
                break missingId;
            }

            // Cast instead of looked up, since findChildViewById searches only below the root;
            // this throws ClassCastException if the root is not a FrameLayout.
            FrameLayout containerFrame = (FrameLayout) rootView;

            id = R.id.Q5;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.x6;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.y6;
            ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.z6;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.A6;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.B6;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            // Reached only when no lookup returned null; arguments follow the constructor's
            // parameter order.
            return new FragmentPostVideoPlayerBinding((FrameLayout) rootView, imagePreview,
                    iconView, likeButton, loadingBar, firstLabel, playerView, overlayView,
                    controlsLayout, firstLinearLayout, secondLinearLayout, bufferingBar,
                    containerFrame, secondLabel, infoLayout, panelLayout, firstIcon, secondIcon,
                    thirdIcon);
        }
        // Reached only through a break with id holding the missing view's id, which
        // getResourceName turns into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

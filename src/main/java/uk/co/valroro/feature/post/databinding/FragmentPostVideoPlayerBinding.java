package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.post.ui.video.ProgressLikeButton;

/**
 * Typed handles to the views of the video player layout that bind requires. The root is a
 * FrameLayout, not a CoordinatorLayout. bind either fills all eighteen fields or throws, so none
 * is ever null.
 */
public final class FragmentPostVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressLikeButton progressLikeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final PlayerView playerView;

  /**
   * Typed only as View, so any view class under overlay_view is accepted.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  /**
   * A separate view from progressBar, with its own id, content_loading_progress_bar.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  /**
   * Same object as rootView, because bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  private FragmentPostVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView,
      @NonNull ProgressLikeButton progressLikeButton, @NonNull ProgressBar progressBar,
      @NonNull TextView textView, @NonNull PlayerView playerView, @NonNull View overlayView,
      @NonNull ConstraintLayout topConstraintLayout, @NonNull LinearLayout topLinearLayout,
      @NonNull LinearLayout bottomLinearLayout,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull FrameLayout frameLayout, @NonNull TextView timeTextView,
      @NonNull LinearLayout controlsLayout, @NonNull ConstraintLayout bottomConstraintLayout,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.imageView = imageView;
    this.progressLikeButton = progressLikeButton;
    this.progressBar = progressBar;
    this.textView = textView;
    this.playerView = playerView;
    this.overlayView = overlayView;
    this.topConstraintLayout = topConstraintLayout;
    this.topLinearLayout = topLinearLayout;
    this.bottomLinearLayout = bottomLinearLayout;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.frameLayout = frameLayout;
    this.timeTextView = timeTextView;
    this.controlsLayout = controlsLayout;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root and not parent. parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_post_video_player, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seventeen lookups run in field order, and the first missing id stops the rest. Reordering
    // them changes which id is reported when several are missing, but not the result on success.
    missingId: {
      id = R.id.app_compat_image_view;
      // Casting null succeeds, so absence is left to the null check. A view of the wrong type
      // throws a ClassCastException here.
      AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_like_button;
      ProgressLikeButton progressLikeButton = (ProgressLikeButton) ViewBindings.findChildViewById(rootView, id);
      if (progressLikeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      // No cast is made here, so this lookup can only fail by being null.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.top_constraint_layout;
      ConstraintLayout topConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      id = R.id.top_linear_layout;
      LinearLayout topLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = R.id.bottom_linear_layout;
      LinearLayout bottomLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.content_loading_progress_bar;
      // Needs the androidx ContentLoadingProgressBar class; a plain ProgressBar under this id
      // throws a ClassCastException.
      ContentLoadingProgressBar contentLoadingProgressBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      // Uses the root itself, so id still holds content_loading_progress_bar and there is no null
      // check. A root that is not a FrameLayout throws a ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.time_text_view;
      TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_constraint_layout;
      ConstraintLayout bottomConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
        break missingId;
      }

      // The first, second and third image views are checked in that order, so the message names
      // the lowest-numbered one that is missing.
      id = R.id.first_image_view;
      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.third_image_view;
      ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. rootView is passed twice, once
      // as the root and once as frameLayout.
      return new FragmentPostVideoPlayerBinding((FrameLayout) rootView, appCompatImageView,
          imageView, progressLikeButton, progressBar, textView, playerView, overlayView,
          topConstraintLayout, topLinearLayout, bottomLinearLayout, contentLoadingProgressBar,
          frameLayout, timeTextView, controlsLayout, bottomConstraintLayout, firstImageView,
          secondImageView, thirdImageView);
    }
    // Runs only after a break, with id still holding the failed lookup. The message ends in the
    // resource name, e.g. "…:id/player_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

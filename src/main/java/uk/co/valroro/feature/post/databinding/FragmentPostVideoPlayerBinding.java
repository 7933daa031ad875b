/*
 * Binds the views of the fragment_post_video_player layout, whose root is a FrameLayout, to typed
 * final fields. Callers inflate through an inflate overload or pass an existing tree to bind. bind
 * finds seventeen views by id in a fixed order, reuses the root for frameLayout, and throws on the
 * first missing view. The fields cover a media3 PlayerView with its overlay controls, two distinct
 * progress bars, and a row of share and comment views, all fixed once the binding exists.
 */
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

public final class FragmentPostVideoPlayerBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, not a CoordinatorLayout as in the feed bindings; bind also
   * stores it as frameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be an AppCompatImageView under close_button; a plain ImageView there throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView imageView;

  /**
   * A ProgressLikeButton from this feature's video package, found under overlay_like_button.
   */
  @NonNull
  public final ProgressLikeButton overlayLikeButton;

  /**
   * Found under playback_progress_bar and typed as a plain ProgressBar, unlike progressBar.
   */
  @NonNull
  public final ProgressBar playbackProgressBar;

  @NonNull
  public final TextView playbackStateInfo;

  /**
   * The media3 PlayerView, found under player_view.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Typed only as View, so any view class under post_video_divider is accepted.
   */
  @NonNull
  public final View postVideoDivider;

  /**
   * Found under post_video_options and must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout postVideoOptions;

  @NonNull
  public final LinearLayout postVideoOptionsBottom;

  /**
   * Found under bottom_linear_layout, a different view from postVideoOptionsBottom even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout bottomLinearLayout;

  /**
   * A separate view from playbackProgressBar, with its own id, progress_bar.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Not looked up by id; bind assigns the root view here.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView shareLabel;

  /**
   * Typed as a LinearLayout, so the comment button is a layout and not an ImageView.
   */
  @NonNull
  public final LinearLayout videoCommentButton;

  /**
   * Found under video_controls_overlay and must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout videoControlsOverlay;

  @NonNull
  public final ImageView videoShareAll;

  @NonNull
  public final ImageView videoShareFacebook;

  @NonNull
  public final ImageView videoShareTwitter;

  /**
   * Private, so only bind creates instances, after all seventeen lookups have been checked for
   * null.
   */
  private FragmentPostVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ImageView imageView,
      @NonNull ProgressLikeButton overlayLikeButton, @NonNull ProgressBar playbackProgressBar,
      @NonNull TextView playbackStateInfo, @NonNull PlayerView playerView, @NonNull View postVideoDivider,
      @NonNull ConstraintLayout postVideoOptions, @NonNull LinearLayout postVideoOptionsBottom,
      @NonNull LinearLayout bottomLinearLayout,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull FrameLayout frameLayout, @NonNull TextView shareLabel,
      @NonNull LinearLayout videoCommentButton, @NonNull ConstraintLayout videoControlsOverlay,
      @NonNull ImageView videoShareAll, @NonNull ImageView videoShareFacebook,
      @NonNull ImageView videoShareTwitter) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.overlayLikeButton = overlayLikeButton;
    this.playbackProgressBar = playbackProgressBar;
    this.playbackStateInfo = playbackStateInfo;
    this.playerView = playerView;
    this.postVideoDivider = postVideoDivider;
    this.postVideoOptions = postVideoOptions;
    this.postVideoOptionsBottom = postVideoOptionsBottom;
    this.bottomLinearLayout = bottomLinearLayout;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.shareLabel = shareLabel;
    this.videoCommentButton = videoCommentButton;
    this.videoControlsOverlay = videoControlsOverlay;
    this.videoShareAll = videoShareAll;
    this.videoShareFacebook = videoShareFacebook;
    this.videoShareTwitter = videoShareTwitter;
  }

  /**
   * Returns the FrameLayout root, the same object as frameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is unattached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent is still passed so it can build layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_post_video_player, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind follows the attach, a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPostVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both close_button and video_share_twitter reports
      // close_button.
      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlay_like_button;
      ProgressLikeButton overlayLikeButton = (ProgressLikeButton) ViewBindings.findChildViewById(rootView, id);
      if (overlayLikeButton == null) {
        break missingId;
      }

      id = R.id.playback_progress_bar;
      // Same ProgressBar family as progress_bar, but a separate id and field; swapping them in the
      // layout changes which field gets which view.
      ProgressBar playbackProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (playbackProgressBar == null) {
        break missingId;
      }

      id = R.id.playback_state_info;
      TextView playbackStateInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playbackStateInfo == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.post_video_divider;
      // The only lookup with no cast, so any view class passes; only a missing view breaks out
      // here.
      View postVideoDivider = ViewBindings.findChildViewById(rootView, id);
      if (postVideoDivider == null) {
        break missingId;
      }

      id = R.id.post_video_options;
      ConstraintLayout postVideoOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postVideoOptions == null) {
        break missingId;
      }

      id = R.id.post_video_options_bottom;
      LinearLayout postVideoOptionsBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (postVideoOptionsBottom == null) {
        break missingId;
      }

      id = R.id.bottom_linear_layout;
      LinearLayout bottomLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The view under progress_bar must be a ContentLoadingProgressBar; a plain ProgressBar there
      // throws ClassCastException.
      ContentLoadingProgressBar progressBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Uses the root itself, so id still holds progress_bar and there is no null
      // check. A root that is not a FrameLayout throws a ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // id is set again before this lookup, so a missing share_label is not reported under the
      // stale progress_bar id.
      id = R.id.share_label;
      TextView shareLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.video_comment_button;
      LinearLayout videoCommentButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoCommentButton == null) {
        break missingId;
      }

      // Must be a ConstraintLayout; a view of another class under this id throws
      // ClassCastException.
      id = R.id.video_controls_overlay;
      ConstraintLayout videoControlsOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoControlsOverlay == null) {
        break missingId;
      }

      // These share views are looked up one by one, and each must be an ImageView.
      id = R.id.video_share_all;
      ImageView videoShareAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoShareAll == null) {
        break missingId;
      }

      id = R.id.video_share_facebook;
      ImageView videoShareFacebook = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoShareFacebook == null) {
        break missingId;
      }

      // Last lookup; once it passes, every constructor argument is non-null.
      id = R.id.video_share_twitter;
      ImageView videoShareTwitter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoShareTwitter == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as frameLayout.
      return new FragmentPostVideoPlayerBinding((FrameLayout) rootView, closeButton,
          imageView, overlayLikeButton, playbackProgressBar, playbackStateInfo, playerView, postVideoDivider,
          postVideoOptions, postVideoOptionsBottom, bottomLinearLayout, progressBar,
          frameLayout, shareLabel, videoCommentButton, videoControlsOverlay, videoShareAll,
          videoShareFacebook, videoShareTwitter);
    }
    // id names the failed lookup; if video_share_all is missing, getResourceName returns its full
    // package:id/video_share_all name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the readable resource name rather than the raw integer
    // in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

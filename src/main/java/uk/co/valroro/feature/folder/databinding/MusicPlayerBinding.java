/*
 * Wraps the music player layout, a ConstraintLayout holding artwork, the transport buttons, a
 * media3 DefaultTimeBar with elapsed and duration texts, two progress spinners, title and subtitle
 * texts, and several nested control groups. inflate builds the tree from R.layout.music_player and
 * passes its root to bind, which checks twenty views one by one in a fixed order and fills the
 * final fields. A binding is built only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first missing id. Code using the fields can therefore rely on
 * none of them being null.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.folder.R;

public final class MusicPlayerBinding implements ViewBinding {
  /**
   * Top view of the player. The container field below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artwork;

  /**
   * Not looked up: bind sets it to the root view, so container and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView stopButton;

  /**
   * bufferingSpinner and progressSpinner are two distinct ProgressBars, each found under its own
   * id.
   */
  @NonNull
  public final ProgressBar bufferingSpinner;

  @NonNull
  public final ImageView repeatButton;

  /**
   * footer, secondaryControls, volumeControls and seekControls are nested groups found by id like
   * any leaf view.
   */
  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout secondaryControls;

  @NonNull
  public final ImageView fastForwardButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ConstraintLayout volumeControls;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final ImageView skipNextButton;

  @NonNull
  public final ImageView skipPreviousButton;

  @NonNull
  public final ConstraintLayout seekControls;

  /**
   * A media3 DefaultTimeBar. The view at time_bar must be that class or a subclass, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Receives views that bind has already checked to be non-null. Many parameters share a type, so
   * a swapped argument would compile and bind the wrong view without any error.
   */
  private MusicPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artwork, @NonNull ConstraintLayout container,
      @NonNull ImageView stopButton, @NonNull ProgressBar bufferingSpinner,
      @NonNull ImageView repeatButton, @NonNull ConstraintLayout footer,
      @NonNull ConstraintLayout secondaryControls, @NonNull ImageView fastForwardButton,
      @NonNull ImageView moreButton, @NonNull ImageView playPauseButton,
      @NonNull ConstraintLayout volumeControls, @NonNull ImageView rewindButton,
      @NonNull ImageView skipNextButton, @NonNull ImageView skipPreviousButton,
      @NonNull ConstraintLayout seekControls, @NonNull DefaultTimeBar timeBar,
      @NonNull TextView elapsedText, @NonNull ProgressBar progressSpinner,
      @NonNull TextView durationText, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.container = container;
    this.stopButton = stopButton;
    this.bufferingSpinner = bufferingSpinner;
    this.repeatButton = repeatButton;
    this.footer = footer;
    this.secondaryControls = secondaryControls;
    this.fastForwardButton = fastForwardButton;
    this.moreButton = moreButton;
    this.playPauseButton = playPauseButton;
    this.volumeControls = volumeControls;
    this.rewindButton = rewindButton;
    this.skipNextButton = skipNextButton;
    this.skipPreviousButton = skipPreviousButton;
    this.seekControls = seekControls;
    this.timeBar = timeBar;
    this.elapsedText = elapsedText;
    this.progressSpinner = progressSpinner;
    this.durationText = durationText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent passed only for layout params; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.music_player, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the last id searched, so a break reports the first missing view in this
    // order. For example, if footer and timeBar are both absent, the message names footer and the
    // later lookups never run.
    missingId: {
      id = R.id.artwork;
      ImageView artwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      // The root is reused as container instead of being looked up. id still holds R.id.artwork at
      // this point, but no null check follows, so this step can only fail with a
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.stop_button;
      ImageView stopButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.buffering_spinner;
      ProgressBar bufferingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bufferingSpinner == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      ImageView repeatButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.footer;
      // Each search starts from rootView and descends through every level, so the buttons held
      // inside these groups are found directly from the root as well.
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.secondary_controls;
      ConstraintLayout secondaryControls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondaryControls == null) {
        break missingId;
      }

      id = R.id.fast_forward_button;
      ImageView fastForwardButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.volume_controls;
      ConstraintLayout volumeControls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeControls == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      ImageView rewindButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.skip_next_button;
      ImageView skipNextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skipNextButton == null) {
        break missingId;
      }

      id = R.id.skip_previous_button;
      ImageView skipPreviousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skipPreviousButton == null) {
        break missingId;
      }

      id = R.id.seek_controls;
      ConstraintLayout seekControls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekControls == null) {
        break missingId;
      }

      id = R.id.time_bar;
      // The view found under time_bar must be a DefaultTimeBar, or this cast throws
      // ClassCastException.
      DefaultTimeBar timeBar = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.elapsed_text;
      TextView elapsedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, for the same
      // reason as the shared types noted above.
      return new MusicPlayerBinding((ConstraintLayout) rootView, artwork, container,
          stopButton, bufferingSpinner, repeatButton, footer, secondaryControls,
          fastForwardButton, moreButton, playPauseButton, volumeControls, rewindButton,
          skipNextButton, skipPreviousButton, seekControls, timeBar, elapsedText,
          progressSpinner, durationText, titleText, subtitleText);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a missing
    // time_bar yields a message ending in id/time_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

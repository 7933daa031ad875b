/*
 * Binds the views of the activity_livestream_broadcast layout to typed fields so callers reach
 * them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a root they already have.
 * bind looks up each required child by id in a fixed order and throws on the first one absent, so
 * a returned binding has every field set. Instances never change after construction, and getRoot
 * returns the same root the fields were found under.
 */
package uk.co.valroro.feature.livestream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.livestream.R;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamButton;
import uk.co.valroro.feature.livestream.ui.streamer.StreamControl;

public final class ActivityLivestreamBroadcastBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is also exposed as uiLoaderWrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StreamControl controlStart;

  @NonNull
  public final StreamControl controlStop;

  @NonNull
  public final CardView preview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LivestreamButton startLivestream;

  @NonNull
  public final StreamControl switchCameraControl;

  @NonNull
  public final ProgressBar uiLoaderProgress;

  /**
   * Not a separate child: bind casts the root view itself into this field instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout uiLoaderWrapper;

  /**
   * Looked up under the id title, not under an id named after this field.
   */
  @NonNull
  public final TextView uiLoaderText;

  @NonNull
  public final TextView uiTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityLivestreamBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull StreamControl controlStart,
      @NonNull StreamControl controlStop, @NonNull CardView preview,
      @NonNull RecyclerView recyclerView, @NonNull LivestreamButton startLivestream,
      @NonNull StreamControl switchCameraControl, @NonNull ProgressBar uiLoaderProgress,
      @NonNull ConstraintLayout uiLoaderWrapper, @NonNull TextView uiLoaderText,
      @NonNull TextView uiTitle) {
    this.rootView = rootView;
    this.container = container;
    this.controlStart = controlStart;
    this.controlStop = controlStop;
    this.preview = preview;
    this.recyclerView = recyclerView;
    this.startLivestream = startLivestream;
    this.switchCameraControl = switchCameraControl;
    this.uiLoaderProgress = uiLoaderProgress;
    this.uiLoaderWrapper = uiLoaderWrapper;
    this.uiLoaderText = uiLoaderText;
    this.uiTitle = uiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivestreamBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivestreamBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be generated from it, but attach is always
    // false; attaching happens below through addView, so bind receives the layout's own root
    // rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_livestream_broadcast, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivestreamBroadcastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path, with
    // id still holding the resource id that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.controlStart;
      StreamControl controlStart = (StreamControl) ViewBindings.findChildViewById(rootView, id);
      if (controlStart == null) {
        break missingId;
      }

      id = R.id.controlStop;
      StreamControl controlStop = (StreamControl) ViewBindings.findChildViewById(rootView, id);
      if (controlStop == null) {
        break missingId;
      }

      id = R.id.preview;
      CardView preview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startLivestream;
      LivestreamButton startLivestream = (LivestreamButton) ViewBindings.findChildViewById(rootView, id);
      if (startLivestream == null) {
        break missingId;
      }

      id = R.id.switchCameraControl;
      StreamControl switchCameraControl = (StreamControl) ViewBindings.findChildViewById(rootView, id);
      if (switchCameraControl == null) {
        break missingId;
      }

      id = R.id.uiLoaderProgress;
      ProgressBar uiLoaderProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (uiLoaderProgress == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout uiLoaderWrapper = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView uiLoaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uiLoaderText == null) {
        break missingId;
      }

      id = R.id.uiTitle;
      TextView uiTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uiTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, giving it the same object as
      // uiLoaderWrapper.
      return new ActivityLivestreamBroadcastBinding((ConstraintLayout) rootView, container,
          controlStart, controlStop, preview, recyclerView, startLivestream, switchCameraControl,
          uiLoaderProgress, uiLoaderWrapper, uiLoaderText, uiTitle);
    }
    // Reached only through a break, so id is the missing view's id; for example, if controlStop is
    // absent the lookups stop at that step and getResourceName turns its numeric id into the
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

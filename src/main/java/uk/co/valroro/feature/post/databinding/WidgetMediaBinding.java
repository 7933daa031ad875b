/*
 * Binds the widget_media layout, whose top view must be a ConstraintLayout, to typed fields for an
 * overlay, a thumbnail, a caption, an action button and a badge image. The inflate overloads build
 * the view tree and pass its root to bind. bind looks each child up in a fixed order and returns a
 * fully populated binding, or throws naming the first id that is missing.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

public final class WidgetMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView badgeImage;

  private WidgetMediaBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView,
      @NonNull ImageView thumbnailView, @NonNull TextView captionView,
      @NonNull Button actionButton, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.thumbnailView = thumbnailView;
    this.captionView = captionView;
    this.actionButton = actionButton;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is built detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not parent; parent, when given,
    // still supplies layout parameters, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.widget_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root, not parent, is bound, so the ConstraintLayout cast applies to the
    // layout's top view.
    return bind(root);
  }

  @NonNull
  public static WidgetMediaBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.overlay_view;
      // Typed as plain View, so any view class with this id is accepted.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.caption_view;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new WidgetMediaBinding((ConstraintLayout) rootView, overlayView, thumbnailView,
          captionView, actionButton, badgeImage);
    }
    // The resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a sub-layout whose root is a ConstraintLayout and holds references to its indicator and
 * divider views, avatar and badge images, name and count text, a button row and a progress bar.
 * bind can be called directly or from ItemGigseventFutureBinding.bind, which passes it a child
 * view that it has already found. Lookups go in a fixed order, and the first missing id ends the
 * method with an exception that names that id.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.event.R;

public final class ItemGigseventRsvpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final View statusDivider;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  private ItemGigseventRsvpBinding(@NonNull ConstraintLayout rootView,
      @NonNull View statusIndicator, @NonNull View statusDivider, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout buttonsLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView countText) {
    this.rootView = rootView;
    this.statusIndicator = statusIndicator;
    this.statusDivider = statusDivider;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.buttonsLayout = buttonsLayout;
    this.progressBar = progressBar;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGigseventRsvpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGigseventRsvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself and can be handed to
    // bind; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_gigsevent_rsvp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGigseventRsvpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw after this block with id left at the failed lookup's id.
    missingId: {
      id = R.id.g;
      // Typed as plain View, so any view class under this id is accepted; the typed lookups below
      // throw ClassCastException on a class mismatch.
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.h;
      View statusDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.C;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.D;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast and stored, so contentLayout and getRoot return the
      // same object. A root that is not a ConstraintLayout fails here, partway through the
      // lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.l0;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.m0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.v0;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ItemGigseventRsvpBinding((ConstraintLayout) rootView, statusIndicator,
          statusDivider, avatarImage, nameText, badgeImage, contentLayout, buttonsLayout,
          progressBar, countText);
    }
    // Only the first missing id is named, because the first null lookup stops the block; later
    // views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

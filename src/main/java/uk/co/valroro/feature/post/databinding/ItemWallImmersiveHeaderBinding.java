/*
 * Wraps a ConstraintLayout header that holds three ImageViews, a LinearLayout and two TextViews,
 * all looked up by id, plus a field that reuses the root itself. bind checks the six children in a
 * fixed order, stops at the first one not found and throws with its id's name; otherwise it builds
 * a binding holding all seven references. Both inflate overloads load item_wall_immersive_header
 * and finish in bind.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemWallImmersiveHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView immersiveImage;

  @NonNull
  public final ImageView headerLogo;

  /**
   * Holds the same object as rootView, cast from the root rather than found as a child.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout headerTextContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  private ItemWallImmersiveHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerIcon, @NonNull ImageView immersiveImage,
      @NonNull ImageView headerLogo, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout headerTextContainer, @NonNull TextView headerTitle,
      @NonNull TextView headerSubtitle) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.immersiveImage = immersiveImage;
    this.headerLogo = headerLogo;
    this.headerLayout = headerLayout;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout in which all six ids resolve to views of the cast
   * types. Otherwise it throws NullPointerException naming the first id not found, or
   * ClassCastException.
   */
  @NonNull
  public static ItemWallImmersiveHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      // The lookup order is header_icon, immersive_image, header_logo, header_text_container,
      // header_title, header_subtitle. If header_logo and header_title are both absent,
      // header_logo is reported, because the block is left at the first null.
      id = R.id.header_icon;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.immersive_image;
      ImageView immersiveImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (immersiveImage == null) {
        break missingId;
      }

      id = R.id.header_logo;
      ImageView headerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not touch id, so a later failure still reports
      // the correct id. It can only throw ClassCastException, never break.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.header_text_container;
      LinearLayout headerTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerTextContainer == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView headerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      return new ItemWallImmersiveHeaderBinding((ConstraintLayout) rootView, headerIcon,
          immersiveImage, headerLogo, headerLayout, headerTextContainer, headerTitle,
          headerSubtitle);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWallImmersiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallImmersiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the header's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wall_immersive_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the group_feed_header layout, a LinearLayout root that holds an avatar, a title, an icon,
 * a card with a subtitle, three buttons, a footer and a loading bar, to one typed holder. The
 * inflate overloads create the tree and delegate to bind. bind checks the twelve child ids one at
 * a time in a fixed order and returns the holder only when every one resolves. The first id that
 * fails is turned into a NullPointerException message, so a layout that drops any of these views
 * cannot be bound at all.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.post.R;

public final class GroupFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Despite its own name, this field is the root LinearLayout: bind assigns it by casting
   * rootView, so it and getRoot() are the same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private GroupFeedHeaderBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView avatarImage,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull MaterialCardView cardView, @NonNull TextView subtitleText,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton tertiaryButton,
      @NonNull LinearLayout footerLayout, @NonNull ContentLoadingProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.constraintLayout = constraintLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.tertiaryButton = tertiaryButton;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GroupFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that has no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params that suit that container
    // while bind still receives the root itself; parent.addView below runs only for attachToParent
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.group_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves the failing id in place for
    // the message built after the block; the steps after it are skipped.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The field names drop the prefixes of the layout ids: titleText comes from
      // header_title_text, and likewise iconImage, cardView and subtitleText come from
      // header_icon_image, header_card and header_subtitle_text.
      id = R.id.header_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.header_card;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Filled by casting the root and not by a lookup, because findChildViewById only searches
      // the children of rootView.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tertiary_button;
      MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Last check; when several ids are missing, only the earliest in this order is reported, so
      // a layout without both primary_button and progress_bar names primary_button.
      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new GroupFeedHeaderBinding((LinearLayout) rootView, constraintLayout, avatarImage,
          titleText, iconImage, cardView, subtitleText, primaryButton, secondaryButton,
          contentLayout, tertiaryButton, footerLayout, progressBar);
    }
    // getResourceName turns the stored id into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_home_event layout, a MaterialCardView root with an icon, a title, a content area,
 * a thumbnail card and image, a date and an attendees image, to a typed holder. inflate creates
 * the tree and delegates to bind, which also works on a tree inflated elsewhere. bind resolves the
 * seven children in order and builds the holder only when all exist, otherwise it reports the
 * first missing id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.post.R;

public final class ItemHomeEventBinding implements ViewBinding {
  /**
   * The card that inflate creates or bind receives; it is not looked up by id, so the layout's
   * root must itself be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView thumbnailCard;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView attendees;

  private ItemHomeEventBinding(@NonNull MaterialCardView rootCard, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialCardView thumbnailCard, @NonNull ImageView thumbnailImage,
      @NonNull TextView dateText, @NonNull ImageView attendees) {
    this.rootCard = rootCard;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.thumbnailCard = thumbnailCard;
    this.thumbnailImage = thumbnailImage;
    this.dateText = dateText;
    this.attendees = attendees;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemHomeEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but never attached by the inflater; the
    // addView below does the attaching only when asked, and a true flag with a null parent cannot
    // be served.
    View root = inflater.inflate(R.layout.item_home_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEventBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so the break carries the id that failed to the throw after
    // the block.
    missingId: {
      id = R.id.event_icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.event_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A view found under this id that is not a ConstraintLayout throws ClassCastException
      // instead of being reported as missing.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail_card;
      MaterialCardView thumbnailCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.event_date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      // attendees is the last check, so it is named only when every earlier id resolved.
      id = R.id.attendees;
      ImageView attendees = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attendees == null) {
        break missingId;
      }

      // The root cast happens last, after all children are found, so a root of the wrong class
      // surfaces only once the children are complete.
      return new ItemHomeEventBinding((MaterialCardView) rootView, iconImage, titleText,
          contentLayout, thumbnailCard, thumbnailImage, dateText, attendees);
    }
    // getResourceName gives package:id/name, for example a message ending in id/event_date_text
    // when the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_home_post layout, a MaterialCardView root with a photo, an author, a guideline, a
 * date and a caption, to a typed holder. The inflate overloads create the tree and call bind,
 * which checks the five children in order and returns the holder only when each one resolves. If
 * one is missing, binding throws and names that id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.post.R;

public final class ItemHomePostBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView authorText;

  /**
   * A layout guide, not visible content; it is kept as a field so its position can be read or
   * changed through the holder.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView captionText;

  private ItemHomePostBinding(@NonNull MaterialCardView rootCard, @NonNull ImageView photoImage,
      @NonNull TextView authorText, @NonNull Guideline guideline, @NonNull TextView dateText,
      @NonNull TextView captionText) {
    this.rootCard = rootCard;
    this.photoImage = photoImage;
    this.authorText = authorText;
    this.guideline = guideline;
    this.dateText = dateText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemHomePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is always passed to bind itself, because the inflater does not attach it; an
    // attachToParent of true adds it to parent afterwards and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_image;
      ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      // The guideline is required like the visible views: a layout without it cannot be bound.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.post_date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // captionText is filled from the view with id title_text, so the caption depends on that id
      // staying in the layout.
      id = R.id.title_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ItemHomePostBinding((MaterialCardView) rootView, photoImage, authorText, guideline,
          dateText, captionText);
    }
    // Reached only after a break, with id set to the first child in lookup order that was not
    // found, for example post_date_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

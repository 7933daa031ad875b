/*
 * Binds the name text and the image of the item_home_group layout, whose root is a
 * MaterialCardView, to a typed holder. inflate creates the tree and passes the root to bind, which
 * resolves both children and throws with the missing id if either is not there.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.post.R;

public final class ItemHomeGroupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  private ItemHomeGroupBinding(@NonNull MaterialCardView rootCard, @NonNull TextView nameText,
      @NonNull ImageView avatarImage) {
    this.rootCard = rootCard;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root params come from parent, but attaching is left to the addView below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_home_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The avatarImage field is filled from the view with id thumbnail_image, so changing that id
      // in the layout breaks this binding, not a lookup of avatar_image.
      id = R.id.thumbnail_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root cast runs only after both children are found; a root other than a
      // MaterialCardView throws ClassCastException.
      return new ItemHomeGroupBinding((MaterialCardView) rootView, nameText, avatarImage);
    }
    // id holds name_text or thumbnail_image, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

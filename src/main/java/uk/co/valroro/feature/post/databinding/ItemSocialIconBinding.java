/*
 * Holds typed references to a FrameLayout root and the ImageView under id social_icon. The inflate
 * overloads load item_social_icon and pass the inflated root to bind, which finds the image and
 * either builds the binding or throws with the id's resource name.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemSocialIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView socialIcon;

  private ItemSocialIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView socialIcon) {
    this.rootView = rootView;
    this.socialIcon = socialIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a FrameLayout containing an ImageView with id social_icon. Otherwise
   * it throws NullPointerException naming the id, or ClassCastException on a type mismatch.
   */
  @NonNull
  public static ItemSocialIconBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.social_icon;
      ImageView socialIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      return new ItemSocialIconBinding((FrameLayout) rootView, socialIcon);
    }
    // Reached only through break missingId. The resource name makes the message readable where a
    // raw int would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSocialIconBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so no layout params are generated for the root from its XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is done by hand,
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_social_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

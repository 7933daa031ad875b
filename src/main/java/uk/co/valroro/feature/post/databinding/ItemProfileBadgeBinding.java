/*
 * Wraps a LinearLayout that holds a TextView badge_text and an ImageView badge_icon. bind looks up
 * the two children in a fixed order and returns a binding holding them plus the root. It throws if
 * either is absent. The inflate overloads load item_profile_badge and always finish in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemProfileBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView badgeIcon;

  private ItemProfileBadgeBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeText,
      @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a LinearLayout with both children. Otherwise it throws
   * NullPointerException naming an id, or ClassCastException on a type mismatch.
   */
  @NonNull
  public static ItemProfileBadgeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.badge_text;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a break leaves it holding the id that failed. If
      // both children are absent, badge_text is reported because it is checked first.
      id = R.id.badge_icon;
      ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      return new ItemProfileBadgeBinding((LinearLayout) rootView, badgeText, badgeIcon);
    }
    // Reached only when a lookup returned null; the normal path returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root. attaching is
    // done by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps a LinearLayout row holding six child views: two ImageViews, two TextViews, a
 * RelativeLayout and a LinearLayout, each looked up by id. bind searches for them one after
 * another in a fixed order and stops at the first one not found, throwing with that id's name.
 * Unlike some sibling bindings, every field here is a looked-up child; none of them reuses the
 * root. Both inflate overloads load item_select_group and end in bind.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemSelectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final TextView groupName;

  /**
   * Found by id under the root, not taken from the root itself, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final RelativeLayout groupImageLayout;

  @NonNull
  public final TextView groupDescription;

  /**
   * A LinearLayout child distinct from rootView, even though both have the same type.
   */
  @NonNull
  public final LinearLayout groupContent;

  @NonNull
  public final ImageView groupSelectedIcon;

  private ItemSelectGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupImage,
      @NonNull TextView groupName, @NonNull RelativeLayout groupImageLayout,
      @NonNull TextView groupDescription, @NonNull LinearLayout groupContent,
      @NonNull ImageView groupSelectedIcon) {
    this.rootView = rootView;
    this.groupImage = groupImage;
    this.groupName = groupName;
    this.groupImageLayout = groupImageLayout;
    this.groupDescription = groupDescription;
    this.groupContent = groupContent;
    this.groupSelectedIcon = groupSelectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a LinearLayout in which all six ids resolve to views of the cast
   * types. Otherwise it throws NullPointerException naming the first id not found, or
   * ClassCastException on a type mismatch.
   */
  @NonNull
  public static ItemSelectGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      // The lookup order is group_image, group_name, group_image_layout, group_description,
      // group_content, group_selected_icon. If group_image and group_description are both absent,
      // only group_image is reported, because the first break ends the block.
      id = R.id.group_image;
      ImageView groupImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_image_layout;
      RelativeLayout groupImageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupImageLayout == null) {
        break missingId;
      }

      id = R.id.group_description;
      TextView groupDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_content;
      LinearLayout groupContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_selected_icon;
      ImageView groupSelectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupSelectedIcon == null) {
        break missingId;
      }

      return new ItemSelectGroupBinding((LinearLayout) rootView, groupImage, groupName,
          groupImageLayout, groupDescription, groupContent, groupSelectedIcon);
    }
    // Reached only through a break, with id still holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root rather than parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

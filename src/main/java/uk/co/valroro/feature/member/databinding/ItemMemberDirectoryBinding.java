/*
 * Binds a member directory row: a DRelativeLayout root holding background and icon images, a
 * member avatar view, and name and role texts. bind finds the five children in order and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads inflate the
 * layout and pass it to bind.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.lib.design.member.MemberAvatarView;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;

public final class ItemMemberDirectoryBinding implements ViewBinding {
  @NonNull
  private final DRelativeLayout rootView;

  @NonNull
  public final MemberAvatarView avatarView;

  @NonNull
  public final DImageView backgroundImage;

  @NonNull
  public final DImageView iconImage;

  /**
   * Filled from the id member_name_text.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  private ItemMemberDirectoryBinding(@NonNull DRelativeLayout rootView,
      @NonNull MemberAvatarView avatarView, @NonNull DImageView backgroundImage,
      @NonNull DImageView iconImage, @NonNull TextView nameText, @NonNull TextView roleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root, and the parent only lends
    // LayoutParams. addView below attaches it when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_member_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberDirectoryBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups go background, icon, avatar, name, role. Each step sets id before its lookup, so a
    // failure leaves id naming the view just missed.
    missingId: {
      id = R.id.background_image;
      DImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      DImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      MemberAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.member_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // backgroundImage and iconImage share a type and sit next to each other in the argument
      // list, so their order here must match the constructor's.
      return new ItemMemberDirectoryBinding((DRelativeLayout) rootView, avatarView, backgroundImage, iconImage, nameText, roleText);
    }
    // getResourceName can itself throw if the id is not in the resources. Otherwise the message
    // carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

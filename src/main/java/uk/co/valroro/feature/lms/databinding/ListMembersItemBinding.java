/*
 * Binds a member list row: a ConstraintLayout root with an avatar view and a name label. Inflating
 * and binding follow the same path as the course bindings. bind checks the avatar and then the
 * title, and throws with the resource name of the first id missing.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.member.MemberAvatarView;

public final class ListMembersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MemberAvatarView avatarView;

  /**
   * Filled from the layout id title rather than an id named after the field.
   */
  @NonNull
  public final TextView nameView;

  private ListMembersItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MemberAvatarView avatarView, @NonNull final TextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMembersItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMembersItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_members_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMembersItemBinding bind(@NonNull final View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      MemberAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // R.id.title is the same id the course bindings use. findChildViewById searches only under
      // this root, so those other layouts do not interfere.
      id = R.id.title;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Cast after both lookups, so a root that is not a ConstraintLayout gives ClassCastException
      // here.
      return new ListMembersItemBinding((ConstraintLayout) rootView, avatarView, nameView);
    }
    // For example, if the avatar is absent, the message names the avatar entry and title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

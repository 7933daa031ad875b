/*
 * Inflates the wall_widget_members_card layout directly into a caller's parent and binds its one
 * required child. The parent becomes the binding's root, so getRoot returns the caller's own view
 * rather than a new one.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.lib.design.member.MembersGroupView;

public final class WallWidgetMembersCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MembersGroupView membersGroup;

  private WallWidgetMembersCardBinding(@NonNull View rootView,
      @NonNull MembersGroupView membersGroup) {
    this.rootView = rootView;
    this.membersGroup = membersGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WallWidgetMembersCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this check fails fast with a named
    // message before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.wall_widget_members_card, parent);
    // Binding on parent means the id lookup searches everything under parent, including children
    // that were already there.
    return bind(parent);
  }

  @NonNull
  public static WallWidgetMembersCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.members_group;
      MembersGroupView membersGroup = ViewBindings.findChildViewById(rootView, id);
      if (membersGroup == null) {
        break missingId;
      }

      // rootView here is the parent passed to inflate, or whatever view was given to bind
      // directly.
      return new WallWidgetMembersCardBinding(rootView, membersGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the members list screen: a ConstraintLayout root exposed both as rootView and as content,
 * plus a RecyclerView and a toolbar found by id. inflate creates the layout detached and delegates
 * to bind. bind throws a NullPointerException naming whichever of membersList or toolbar it finds
 * missing first.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentMembersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; bind assigns it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentMembersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RecyclerView membersList,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.membersList = membersList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is this ConstraintLayout; the parent contributes
    // only layout params unless attachToParent adds it next.
    View root = inflater.inflate(R.layout.fragment_members_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup and before id is set, so a wrong root type fails at once
      // with ClassCastException and never reaches the missing-id path.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.membersList;
      RecyclerView membersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMembersListBinding((ConstraintLayout) rootView, content, membersList,
          toolbar);
    }
    // id is either R.id.membersList or R.id.toolbar here; a layout lacking only the toolbar passes
    // the list lookup and yields a message naming the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

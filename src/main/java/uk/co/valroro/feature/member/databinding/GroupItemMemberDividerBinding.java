/*
 * Binds a divider row: a DLinearLayout root holding one DTextView title. inflate inflates the
 * layout and passes it to bind, which finds the title or throws a NullPointerException naming its
 * id.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.theme.widget.layout.DLinearLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class GroupItemMemberDividerBinding implements ViewBinding {
  @NonNull
  private final DLinearLayout rootView;

  @NonNull
  public final DTextView titleText;

  private GroupItemMemberDividerBinding(@NonNull DLinearLayout rootView,
      @NonNull DTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public DLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemMemberDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemMemberDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root. addView below attaches it when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.group_item_member_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemMemberDividerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The field titleText is filled from the id divider_title_text.
      id = R.id.divider_title_text;
      DTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a DLinearLayout.
      return new GroupItemMemberDividerBinding((DLinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

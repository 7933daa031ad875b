/*
 * Binds a dropdown filter item: a DFrameLayout root with one DTextView label found by
 * R.id.label_text. inflate inflates the layout and hands it to bind, which throws a
 * NullPointerException naming the id when the label is absent.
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
import uk.co.valroro.theme.widget.layout.DFrameLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemFilterDropdownBinding implements ViewBinding {
  @NonNull
  private final DFrameLayout rootView;

  @NonNull
  public final DTextView labelText;

  private ItemFilterDropdownBinding(@NonNull DFrameLayout rootView, @NonNull DTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public DFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the item root. The optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_filter_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterDropdownBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.label_text;
      DTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires a DFrameLayout root and throws ClassCastException otherwise.
      return new ItemFilterDropdownBinding((DFrameLayout) rootView, labelText);
    }
    // Reached only when the label lookup fails, so the message always names label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_search_filter_multi_select_option layout, whose root is itself the only bound
 * view, a MultiSelectOptionView. inflate builds the layout and passes it to bind, which checks for
 * null and casts without any id lookup, so rootView and option refer to the same object.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.feature.member.ui.filter.MultiSelectOptionView;

public final class ItemSearchFilterMultiSelectOptionBinding implements ViewBinding {
  @NonNull
  private final MultiSelectOptionView rootView;

  @NonNull
  public final MultiSelectOptionView option;

  private ItemSearchFilterMultiSelectOptionBinding(@NonNull MultiSelectOptionView rootView,
      @NonNull MultiSelectOptionView option) {
    this.rootView = rootView;
    this.option = option;
  }

  @Override
  @NonNull
  public MultiSelectOptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterMultiSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterMultiSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_filter_multi_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterMultiSelectOptionBinding bind(@NonNull View rootView) {
    // The explicit check runs despite the annotation, so a null root fails here with a
    // NullPointerException named rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MultiSelectOptionView option = (MultiSelectOptionView) rootView;

    return new ItemSearchFilterMultiSelectOptionBinding((MultiSelectOptionView) rootView, option);
  }
}

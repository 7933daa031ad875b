/*
 * Binds the menu_item_action_view_search_filters layout, whose FrameLayout root is exposed twice,
 * as the root and as container, next to one text label. inflate creates the layout and passes it
 * to bind, where only the label lookup has to succeed.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;

public final class MenuItemActionViewSearchFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  private MenuItemActionViewSearchFiltersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemActionViewSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemActionViewSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent just supplies layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_item_action_view_search_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemActionViewSearchFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label field is filled from the filters_label id, so if that id is renamed in the
      // layout it must be renamed here too.
      id = R.id.filters_label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The same root object is passed for both rootView and container, so container needs no
      // lookup and can never be missing.
      return new MenuItemActionViewSearchFiltersBinding((FrameLayout) rootView,
          (FrameLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

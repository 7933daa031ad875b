/*
 * Binds the view_multiselect_dropdown layout into an existing parent and exposes an arrow image
 * and a RecyclerView list. inflate adds the layout's views to the parent and then binds the parent
 * itself, so getRoot returns the parent that was passed in, typed as a plain View.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;

public final class ViewMultiselectDropdownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RecyclerView list;

  private ViewMultiselectDropdownBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiselectDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the layout is attached into it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, so bind finds the views just added alongside anything
    // parent already held.
    inflater.inflate(R.layout.view_multiselect_dropdown, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMultiselectDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View type works as the root.
      return new ViewMultiselectDropdownBinding(rootView, arrow, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_search_filter_range_option layout, giving typed access to a minimum input, a
 * maximum input and the separator text between them, all under a RelativeLayout root. inflate
 * creates the layout and passes its root to bind. bind resolves the three children by id and
 * either returns a binding with every field set or throws one exception naming the id it could not
 * find.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.theme.widget.text.DEditText;
import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemSearchFilterRangeOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DEditText maxInput;

  @NonNull
  public final DEditText minInput;

  @NonNull
  public final DTextView separatorText;

  private ItemSearchFilterRangeOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull DEditText maxInput, @NonNull DEditText minInput,
      @NonNull DTextView separatorText) {
    this.rootView = rootView;
    this.maxInput = maxInput;
    this.minInput = minInput;
    this.separatorText = separatorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterRangeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterRangeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout params here; addView below attaches the root
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_filter_range_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterRangeOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run max, min, then separator; the first one that returns null breaks out with id
    // left at that view's id, so only that view is reported even if later ones are also absent.
    missingId: {
      id = R.id.maxInput;
      DEditText maxInput = (DEditText) ViewBindings.findChildViewById(rootView, id);
      if (maxInput == null) {
        break missingId;
      }

      id = R.id.minInput;
      DEditText minInput = (DEditText) ViewBindings.findChildViewById(rootView, id);
      if (minInput == null) {
        break missingId;
      }

      id = R.id.separatorText;
      DTextView separatorText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ItemSearchFilterRangeOptionBinding((RelativeLayout) rootView, maxInput, minInput,
          separatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

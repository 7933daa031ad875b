/*
 * Binds the item_search_filter_string_option layout, whose FrameLayout root holds one DEditText
 * input. inflate creates the layout and hands its root to bind, which finds the input by id. If
 * the input is absent it throws a NullPointerException naming the id, so a returned binding always
 * has input set.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.theme.widget.text.DEditText;

public final class ItemSearchFilterStringOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DEditText input;

  private ItemSearchFilterStringOptionBinding(@NonNull FrameLayout rootView,
      @NonNull DEditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterStringOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterStringOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_filter_string_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterStringOptionBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so breaking out of this block can only mean input was not found,
    // and id already holds its id for the message.
    missingId: {
      id = R.id.input;
      DEditText input = (DEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new ItemSearchFilterStringOptionBinding((FrameLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

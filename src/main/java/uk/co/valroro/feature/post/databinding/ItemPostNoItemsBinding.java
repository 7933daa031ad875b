/*
 * Holds typed references to a FrameLayout root and the TextView inside it with id no_items_text.
 * The inflate overloads load item_post_no_items and hand the view to bind, which finds the child
 * and builds the binding or throws if it is absent.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemPostNoItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noItemsText;

  private ItemPostNoItemsBinding(@NonNull FrameLayout rootView, @NonNull TextView noItemsText) {
    this.rootView = rootView;
    this.noItemsText = noItemsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a FrameLayout containing a TextView with id no_items_text. Otherwise
   * it throws NullPointerException naming that id, or ClassCastException if a view has the wrong
   * type.
   */
  @NonNull
  public static ItemPostNoItemsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.no_items_text;
      TextView noItemsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      return new ItemPostNoItemsBinding((FrameLayout) rootView, noItemsText);
    }
    // Reached only through the break. The message carries the resource name, not the raw int, so
    // the failing id can be read in the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPostNoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params generated from its XML layout attributes,
    // so a caller who adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostNoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_no_items, parent, false);
    // addView runs after inflation, so the method returns a binding for the inflated root whether
    // or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

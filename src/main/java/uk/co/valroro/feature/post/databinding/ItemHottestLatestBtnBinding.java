/*
 * Wraps a view tree whose root is a ConstraintLayout holding one TextView, and keeps typed
 * references to both. Both inflate overloads load item_hottest_latest_btn and pass the result to
 * bind, so every instance is built through bind's check of the tree. bind looks up the child by id
 * and either builds the binding or throws with the name of the id that was not found.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemHottestLatestBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hottestLatestText;

  /**
   * Holds the same object as rootView: bind casts the root itself into this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout hottestLatestLayout;

  private ItemHottestLatestBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hottestLatestText, @NonNull ConstraintLayout hottestLatestLayout) {
    this.rootView = rootView;
    this.hottestLatestText = hottestLatestText;
    this.hottestLatestLayout = hottestLatestLayout;
  }

  /**
   * Returns ConstraintLayout instead of View, so callers can use layout-specific methods without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout with a TextView under id hottest_latest_text.
   * Otherwise it throws NullPointerException naming the id, or ClassCastException from the casts.
   */
  @NonNull
  public static ItemHottestLatestBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.hottest_latest_text;
      TextView hottestLatestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hottestLatestText == null) {
        break missingId;
      }

      ConstraintLayout hottestLatestLayout = (ConstraintLayout) rootView;

      return new ItemHottestLatestBtnBinding((ConstraintLayout) rootView, hottestLatestText,
          hottestLatestLayout);
    }
    // Reached only through break missingId. getResourceName turns the int id into a string of the
    // form package:id/hottest_latest_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHottestLatestBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHottestLatestBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, so bind
    // receives the right view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_hottest_latest_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

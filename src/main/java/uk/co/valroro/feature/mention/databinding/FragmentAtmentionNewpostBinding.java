/*
 * Connects the new-post mention layout to typed view references. inflate loads the layout and
 * hands its root to bind, which finds the divider and recycler view by ID and throws if either is
 * missing. The root, a ConstraintLayout, is exposed both through getRoot() and as rootLayout.
 * Callers that inflate the layout themselves call bind directly with the inflated view.
 */
package uk.co.valroro.feature.mention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.mention.MentionResources;

public final class FragmentAtmentionNewpostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAtmentionNewpostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtmentionNewpostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtmentionNewpostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always receives the
    // layout root rather than the parent. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(MentionResources.layout.fragmentAtmentionNewpostLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtmentionNewpostBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any child lookup if the layout's root is not a
    // ConstraintLayout.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    int id;
    // Each lookup assigns id before searching, so after a break id still names the view that was
    // not found. For example, a missing divider leaves id at dividerId.
    missingId: {
      id = MentionResources.id.dividerId;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = MentionResources.id.recyclerViewId;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAtmentionNewpostBinding((ConstraintLayout) rootView, rootLayout, divider,
          recyclerView);
    }
    // Turns the ID into its resource name for the message. The NullPointerException signals that
    // the layout lacked a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

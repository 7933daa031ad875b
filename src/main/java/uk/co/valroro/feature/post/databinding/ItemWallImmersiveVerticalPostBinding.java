/*
 * Wraps a SwipeRefreshLayout root that holds a RecyclerView under id immersive_post_list, exposing
 * the root a second time as swipeRefreshLayout. bind finds the list and either builds the binding
 * or throws with the id's resource name. Both inflate overloads load
 * item_wall_immersive_vertical_post and finish in bind, so every instance has passed that check.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemWallImmersiveVerticalPostBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView immersivePostList;

  /**
   * Holds the same object as rootView, taken from the root by cast and not looked up by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ItemWallImmersiveVerticalPostBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView immersivePostList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.immersivePostList = immersivePostList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns SwipeRefreshLayout, so callers can reach refresh methods from the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a SwipeRefreshLayout with a RecyclerView under immersive_post_list.
   * Otherwise it throws NullPointerException naming the id, or ClassCastException.
   */
  @NonNull
  public static ItemWallImmersiveVerticalPostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.immersive_post_list;
      RecyclerView immersivePostList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (immersivePostList == null) {
        break missingId;
      }

      // Runs only after the list lookup succeeds. A root of another type then fails here with
      // ClassCastException, not with the missing-view message.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ItemWallImmersiveVerticalPostBinding((SwipeRefreshLayout) rootView,
          immersivePostList, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWallImmersiveVerticalPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallImmersiveVerticalPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives this layout's root rather than parent. Attaching
    // follows by hand, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wall_immersive_vertical_post, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

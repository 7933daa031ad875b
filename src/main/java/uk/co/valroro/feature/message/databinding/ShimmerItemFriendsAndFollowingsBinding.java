/*
 * Inflates the shimmer_item_friends_and_followings layout and holds typed references to its
 * DLinearLayout root, a content LinearLayout and two ShimmerView children. Both inflate overloads
 * lead into bind, and bind can also be called directly on a view that is already inflated. bind
 * finds every child by id before the private constructor runs, so a binding it returns never holds
 * a null view.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.lib.design.shimmer.ShimmerView;
import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class ShimmerItemFriendsAndFollowingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the DLinearLayout type rather than a
   * plain View.
   */
  @NonNull
  private final DLinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShimmerView primaryShimmer;

  @NonNull
  public final ShimmerView secondaryShimmer;

  private ShimmerItemFriendsAndFollowingsBinding(@NonNull DLinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ShimmerView primaryShimmer,
      @NonNull ShimmerView secondaryShimmer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryShimmer = primaryShimmer;
    this.secondaryShimmer = secondaryShimmer;
  }

  @Override
  @NonNull
  public DLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ShimmerItemFriendsAndFollowingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemFriendsAndFollowingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the view handed to bind is the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.shimmer_item_friends_and_followings, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemFriendsAndFollowingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block while id still holds the view being searched for.
    // For example, if primary_shimmer is absent, id equals R.id.primary_shimmer and the exception
    // names that resource.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_shimmer;
      ShimmerView primaryShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (primaryShimmer == null) {
        break missingId;
      }

      id = R.id.secondary_shimmer;
      ShimmerView secondaryShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryShimmer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a DLinearLayout.
      return new ShimmerItemFriendsAndFollowingsBinding((DLinearLayout) rootView, contentLayout,
          primaryShimmer, secondaryShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

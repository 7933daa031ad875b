/*
 * Binds shimmer_item_post, a LinearLayout root holding a header layout and three ShimmerView
 * placeholders. inflate builds the tree detached, optionally attaches it, and calls bind. bind
 * finds headerLayout and headerShimmer by ID, takes contentLayout as the root itself, then finds
 * imageShimmer and textShimmer. It builds the binding only when all four lookups succeed.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.lib.design.shimmer.ShimmerView;

public final class ShimmerItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ShimmerView headerShimmer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShimmerView imageShimmer;

  @NonNull
  public final ShimmerView textShimmer;

  private ShimmerItemPostBinding(@NonNull LinearLayout root, @NonNull LinearLayout headerLayout,
      @NonNull ShimmerView headerShimmer, @NonNull LinearLayout contentLayout,
      @NonNull ShimmerView imageShimmer, @NonNull ShimmerView textShimmer) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.headerShimmer = headerShimmer;
    this.contentLayout = contentLayout;
    this.imageShimmer = imageShimmer;
    this.textShimmer = textShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false only so the root gets matching layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shimmer_item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemPostBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this labeled block with id still set to that lookup's ID.
    // For example, a layout that lacks imageShimmer is reported as missing imageShimmer, and
    // textShimmer is never checked.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerShimmer;
      ShimmerView headerShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (headerShimmer == null) {
        break missingId;
      }

      // contentLayout is not looked up: it is the root cast to LinearLayout, so it equals
      // getRoot(). Because the cast sits between lookups, a root of another type fails with
      // ClassCastException only after headerLayout and headerShimmer are found.
      LinearLayout contentLayout = (LinearLayout) rootView;
      id = R.id.imageShimmer;
      ShimmerView imageShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (imageShimmer == null) {
        break missingId;
      }

      id = R.id.textShimmer;
      ShimmerView textShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (textShimmer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all fields of the returned binding are
      // non-null.
      return new ShimmerItemPostBinding((LinearLayout) rootView, headerLayout, headerShimmer,
          contentLayout, imageShimmer, textShimmer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

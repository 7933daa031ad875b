/*
 * Binds shimmer_select_group, a LinearLayout root holding two ShimmerView placeholders. bind takes
 * groupLayout as the root itself, then looks up firstShimmer under the ID headerShimmer and
 * secondShimmer under imageShimmer. These are the same R.id constants that ShimmerItemPostBinding
 * looks up in its own layout. inflate builds the tree detached, optionally attaches it, then
 * delegates to bind.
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

public final class ShimmerSelectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final ShimmerView firstShimmer;

  @NonNull
  public final ShimmerView secondShimmer;

  private ShimmerSelectGroupBinding(@NonNull LinearLayout root, @NonNull LinearLayout groupLayout,
      @NonNull ShimmerView firstShimmer, @NonNull ShimmerView secondShimmer) {
    this.root = root;
    this.groupLayout = groupLayout;
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attach stays false; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.shimmer_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerSelectGroupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that ID, and the throw after the block
    // names it.
    missingId: {
      // The root cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any ID is checked; groupLayout and getRoot() are the same
      // object.
      LinearLayout groupLayout = (LinearLayout) rootView;
      // Field names differ from ID names here, so an error for firstShimmer reports headerShimmer
      // and one for secondShimmer reports imageShimmer.
      id = R.id.headerShimmer;
      ShimmerView firstShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (firstShimmer == null) {
        break missingId;
      }

      id = R.id.imageShimmer;
      ShimmerView secondShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (secondShimmer == null) {
        break missingId;
      }

      return new ShimmerSelectGroupBinding((LinearLayout) rootView, groupLayout, firstShimmer,
          secondShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the shimmer_conversation layout, a LinearLayout root holding two ShimmerView children.
 * Both inflate overloads inflate the layout and delegate to bind. bind uses the root itself as the
 * container. It then looks up the two shimmer views and stores all of them through the private
 * constructor, or throws a NullPointerException naming the first shimmer it cannot find.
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

public final class ShimmerConversationBinding implements ViewBinding {
  /**
   * This is the same object as rootView, because bind passes the root for both constructor
   * parameters.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShimmerView firstShimmer;

  @NonNull
  public final ShimmerView secondShimmer;

  @NonNull
  private final LinearLayout rootView;

  private ShimmerConversationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ShimmerView firstShimmer,
      @NonNull ShimmerView secondShimmer) {
    this.rootView = rootView;
    this.container = container;
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.shimmer_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container view.
      LinearLayout container = (LinearLayout) rootView;

      // container needs no lookup or null check because it is the root, so only the two shimmer
      // IDs can ever be reported as missing.
      id = R.id.first_shimmer;
      ShimmerView firstShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (firstShimmer == null) {
        break missingId;
      }

      id = R.id.second_shimmer;
      ShimmerView secondShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (secondShimmer == null) {
        break missingId;
      }

      // Passing container twice makes getRoot and the container field return the same
      // LinearLayout. The earlier cast throws ClassCastException if the root is another type.
      return new ShimmerConversationBinding(container, container, firstShimmer, secondShimmer);
    }
    // Reached only through a break. It names whichever shimmer lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the folder loading item layout: inflate builds the tree from
 * R.layout.item_folder_loading and passes its root to bind, which looks up the card, label and
 * both shimmer views and stores them in final fields. bind can also be called on a tree that was
 * inflated elsewhere. Either way, a missing view ends in a NullPointerException naming its id, so
 * every binding that is returned has all four views set.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.lib.design.shimmer.ShimmerView;

public final class ItemFolderLoadingBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView label;

  @NonNull
  public final ShimmerView firstShimmer;

  @NonNull
  public final ShimmerView secondShimmer;

  private ItemFolderLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView label, @NonNull ShimmerView firstShimmer,
      @NonNull ShimmerView secondShimmer) {
    this.rootView = rootView;
    this.card = card;
    this.label = label;
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and, if requested, added by hand below. The parent is
    // still passed so the root gets layout params built for it. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_folder_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first sets id and then searches, so a break leaves id naming the view that
    // failed. For example, if card is found but label is absent, id is R.id.label and the thrown
    // message carries that id's resource name.
    missingId: {
      id = R.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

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

      return new ItemFolderLoadingBinding((ConstraintLayout) rootView, card, label, firstShimmer,
          secondShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

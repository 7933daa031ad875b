/*
 * Gives typed access to the three ShimmerView placeholders of the item_album_loader layout, under
 * a LinearLayout root. Inflation always ends in bind, which resolves the placeholders in a fixed
 * order and fails on the first one it cannot find, so a returned holder has every field set.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.feature.music.R;
import uk.co.valroro.lib.design.shimmer.ShimmerView;

public final class ItemAlbumLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.title, the first lookup made by bind.
   */
  @NonNull
  public final ShimmerView firstShimmer;

  /**
   * Found under R.id.shimmer.
   */
  @NonNull
  public final ShimmerView secondShimmer;

  /**
   * Found under R.id.text.
   */
  @NonNull
  public final ShimmerView thirdShimmer;

  private ItemAlbumLoaderBinding(@NonNull LinearLayout rootView, @NonNull ShimmerView firstShimmer,
      @NonNull ShimmerView secondShimmer, @NonNull ShimmerView thirdShimmer) {
    this.rootView = rootView;
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
    this.thirdShimmer = thirdShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the view is attached, if at all, only by the
    // addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumLoaderBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order title, shimmer, text, and a break leaves id at the failing lookup;
    // a layout lacking only R.id.shimmer reports that name even though R.id.text was never
    // checked.
    missingId: {
      id = R.id.title;
      ShimmerView firstShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (firstShimmer == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerView secondShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (secondShimmer == null) {
        break missingId;
      }

      id = R.id.text;
      ShimmerView thirdShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (thirdShimmer == null) {
        break missingId;
      }

      return new ItemAlbumLoaderBinding((LinearLayout) rootView, firstShimmer, secondShimmer,
          thirdShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

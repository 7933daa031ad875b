/*
 * Holds typed references to a FrameLayout root and the ImageView under id immersive_image. The
 * inflate overloads load item_wall_immersive_image and pass the root to bind, which finds the
 * image and builds the binding or throws if it is absent.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemWallImmersiveImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView immersiveImage;

  private ItemWallImmersiveImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView immersiveImage) {
    this.rootView = rootView;
    this.immersiveImage = immersiveImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a FrameLayout with an ImageView under immersive_image. Otherwise it
   * throws NullPointerException naming the id, or ClassCastException.
   */
  @NonNull
  public static ItemWallImmersiveImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      // The header binding uses the same id constant. The lookup starts from rootView, so only
      // this binding's own tree decides which view is returned.
      id = R.id.immersive_image;
      ImageView immersiveImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (immersiveImage == null) {
        break missingId;
      }

      return new ItemWallImmersiveImageBinding((FrameLayout) rootView, immersiveImage);
    }
    // Only reached by break missingId, when id still holds immersive_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWallImmersiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallImmersiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. When attachToParent is
    // true, parent is dereferenced and must be non-null.
    View root = inflater.inflate(R.layout.item_wall_immersive_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

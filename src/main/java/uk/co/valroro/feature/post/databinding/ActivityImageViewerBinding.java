/*
 * Binds the activity_image_viewer layout: an overlay view, a main image, next and previous images,
 * top and bottom RelativeLayouts and a ViewPager. inflate creates the view tree and passes it to
 * bind, which finds all seven children by id and either returns a complete binding or throws, so
 * no instance holds a missing view. The root is kept as a plain View.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import uk.co.valroro.feature.post.R;

public final class ActivityImageViewerBinding implements ViewBinding {
  /**
   * Typed as View, so bind needs no cast of the root and the layout root may be any view class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout bottomLayout;

  private ActivityImageViewerBinding(@NonNull View rootView, @NonNull View overlayView,
      @NonNull ImageView imageView, @NonNull ImageView nextImage, @NonNull ImageView previousImage,
      @NonNull RelativeLayout topLayout, @NonNull ViewPager viewPager,
      @NonNull RelativeLayout bottomLayout) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.imageView = imageView;
    this.nextImage = nextImage;
    this.previousImage = previousImage;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only provides layout parameters, and a
    // true flag needs a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id pointing at the first
    // absent view in this sequence, which is the one reported below.
    missingId: {
      id = R.id.overlay;
      // overlayView is the only child kept as a plain View, so this lookup has no cast and accepts
      // any view type under this id.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageView nextImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      // The previousImage field is filled from the preview_image id, not an id matching the field
      // name.
      id = R.id.preview_image;
      ImageView previousImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      return new ActivityImageViewerBinding(rootView, overlayView, imageView, nextImage,
          previousImage, topLayout, viewPager, bottomLayout);
    }
    // getResourceName turns the stored numeric id into its full package:type/entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

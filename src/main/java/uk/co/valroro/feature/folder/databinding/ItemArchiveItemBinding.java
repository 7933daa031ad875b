/*
 * Binds the item_archive_item layout: a RelativeLayout root holding a thumbnail, an overlay, a
 * square image and a badge. inflate parses the layout and passes the root to bind. bind looks up
 * the four ids in that order and throws a NullPointerException naming the first missing one, so a
 * returned binding always holds all four views.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.theme.widget.DView;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.view.DSquareImageView;

public final class ItemArchiveItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DAppCompatImageView thumbnail;

  @NonNull
  public final DView overlay;

  @NonNull
  public final DSquareImageView image;

  @NonNull
  public final DAppCompatImageView badge;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private ItemArchiveItemBinding(@NonNull RelativeLayout root,
      @NonNull DAppCompatImageView thumbnail, @NonNull DView overlay,
      @NonNull DSquareImageView image, @NonNull DAppCompatImageView badge) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.overlay = overlay;
    this.image = image;
    this.badge = badge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself and lets parent supply its layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_archive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.thumbnail;
      DAppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.overlay;
      DView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.image;
      DSquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.badge;
      DAppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws a
      // ClassCastException.
      return new ItemArchiveItemBinding((RelativeLayout) rootView, thumbnail, overlay, image, badge);
    }
    // Turns the numeric id into its resource name for the message. For example, if the overlay
    // lookup failed, the message ends in <package>:id/overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

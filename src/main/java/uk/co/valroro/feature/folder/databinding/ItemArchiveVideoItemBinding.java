/*
 * Binds the item_archive_video_item layout: a RelativeLayout root holding seven required views,
 * namely thumbnail, overlay, square image, a container, a label, a play icon and a badge. inflate
 * parses the layout and forwards its root to bind. bind looks the ids up in order and throws a
 * NullPointerException naming the first absent one; only when all are found does it build the
 * binding.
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
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.text.DTextView;
import uk.co.valroro.view.DSquareImageView;

public final class ItemArchiveVideoItemBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so the root may be any RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DAppCompatImageView thumbnail;

  @NonNull
  public final DView overlay;

  @NonNull
  public final DSquareImageView image;

  /**
   * Holds the view with id videoContainer. Despite its name it is typed as a DRelativeLayout, not
   * a card view.
   */
  @NonNull
  public final DRelativeLayout card;

  /**
   * Holds the DTextView with id videoLabel.
   */
  @NonNull
  public final DTextView titleText;

  @NonNull
  public final DAppCompatImageView playIcon;

  @NonNull
  public final DAppCompatImageView badge;

  private ItemArchiveVideoItemBinding(@NonNull RelativeLayout root,
      @NonNull DAppCompatImageView thumbnail, @NonNull DView overlay,
      @NonNull DSquareImageView image, @NonNull DRelativeLayout card,
      @NonNull DTextView titleText, @NonNull DAppCompatImageView playIcon,
      @NonNull DAppCompatImageView badge) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.overlay = overlay;
    this.image = image;
    this.card = card;
    this.titleText = titleText;
    this.playIcon = playIcon;
    this.badge = badge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemArchiveVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the return value as the item root. parent, if given, only
    // supplies layout params until the explicit addView, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_archive_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, with only videoContainer absent, the first three lookups pass, the fourth
      // breaks out, and the message names videoContainer.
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

      id = R.id.videoContainer;
      DRelativeLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.videoLabel;
      DTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.playIcon;
      DAppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.badge;
      DAppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Several share the type
      // DAppCompatImageView, so a swap would still compile.
      return new ItemArchiveVideoItemBinding((RelativeLayout) rootView, thumbnail, overlay, image,
          card, titleText, playIcon, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

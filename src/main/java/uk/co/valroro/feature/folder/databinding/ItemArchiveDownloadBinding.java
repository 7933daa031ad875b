/*
 * Binds the item_archive_download layout to three required child views under a LinearLayout root.
 * inflate parses the layout and hands its root to bind. bind checks the ids image, downloadCard
 * and title in that order and throws a NullPointerException naming the first one that is missing.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.layout.DSquareMaterialCardView;

public final class ItemArchiveDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DAppCompatImageView icon;

  @NonNull
  public final DSquareMaterialCardView card;

  @NonNull
  public final TextView label;

  private ItemArchiveDownloadBinding(@NonNull LinearLayout root, @NonNull DAppCompatImageView icon,
      @NonNull DSquareMaterialCardView card, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.card = card;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemArchiveDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root rather than parent, and bind needs
    // that root. Here parent only supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_archive_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The icon field holds the view with id image, and label below holds the one with id title.
      id = R.id.image;
      DAppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.downloadCard;
      DSquareMaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ItemArchiveDownloadBinding((LinearLayout) rootView, icon, card, label);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout id
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

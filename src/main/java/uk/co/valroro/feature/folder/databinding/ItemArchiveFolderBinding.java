/*
 * Binds the item_archive_folder layout, whose ConstraintLayout root holds a card, an icon, title
 * and subtitle text, a divider, a badge and an inner content layout. inflate parses the layout and
 * passes the root to bind, which resolves seven ids in a fixed order. The first absent id stops
 * the search and is named in a NullPointerException, so a binding exists only when all seven views
 * were found.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.folder.R;

public final class ItemArchiveFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so any widget with id divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView subtitle;

  /**
   * This is separate from root: it is the inner view with id folderContent, not the inflated root
   * itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private ItemArchiveFolderBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialCardView card, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull View divider, @NonNull ImageView badge, @NonNull TextView subtitle,
      @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.card = card;
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.badge = badge;
    this.subtitle = subtitle;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemArchiveFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the return value as the item root. If attachToParent is true,
    // the root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.item_archive_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names differ from ids here: card uses folderCard, icon uses image, and contentLayout
      // uses folderContent.
      id = R.id.folderCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.folderContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ItemArchiveFolderBinding((ConstraintLayout) rootView, card, icon, title, divider,
          badge, subtitle, contentLayout);
    }
    // Reached only by a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

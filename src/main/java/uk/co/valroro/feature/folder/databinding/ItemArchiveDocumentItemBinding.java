/*
 * Binds the item_archive_document_item layout to its FrameLayout root and six required child
 * views. Both inflate overloads end in bind, which looks up each id and keeps the views as final
 * fields. If a layout lacks any listed id, bind throws a NullPointerException naming that id, so
 * no binding is returned with only some of its views.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.layout.DSquareMaterialCardView;
import uk.co.valroro.view.DSquareImageView;

public final class ItemArchiveDocumentItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to FrameLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final DAppCompatImageView thumbnail;

  @NonNull
  public final DAppCompatImageView icon;

  /**
   * Holds the view whose id is image; there is no id named preview.
   */
  @NonNull
  public final DSquareImageView preview;

  @NonNull
  public final DSquareMaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final DAppCompatImageView badge;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ItemArchiveDocumentItemBinding(@NonNull FrameLayout root,
      @NonNull DAppCompatImageView thumbnail, @NonNull DAppCompatImageView icon,
      @NonNull DSquareImageView preview, @NonNull DSquareMaterialCardView card,
      @NonNull TextView title, @NonNull DAppCompatImageView badge) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.preview = preview;
    this.card = card;
    this.title = title;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemArchiveDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the item root itself. Attaching is then done by hand below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_archive_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveDocumentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.thumbnail;
      DAppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.icon;
      DAppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      DSquareImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.card;
      DSquareMaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.badge;
      DAppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new ItemArchiveDocumentItemBinding((FrameLayout) rootView, thumbnail, icon, preview,
          card, title, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

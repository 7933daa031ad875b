/*
 * Binds the item_archive_list_item layout: a DRelativeLayout root with fourteen required child
 * views, including images, a divider, a card, an inner content layout, a progress bar, three text
 * views and a badge. inflate parses the layout and passes its root to bind. bind resolves the ids
 * one by one and stops at the first absent one, throwing a NullPointerException that names it.
 * Many fields are bound to ids with other names, so the id, not the field name, tells which view a
 * field holds.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.theme.widget.DView;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.layout.DSquareMaterialCardView;
import uk.co.valroro.view.DSquareImageView;

public final class ItemArchiveListItemBinding implements ViewBinding {
  @NonNull
  private final DRelativeLayout root;

  /**
   * Holds the view with id listThumbnail.
   */
  @NonNull
  public final DAppCompatImageView thumbnail;

  /**
   * Holds the view with id thumbnail, not icon.
   */
  @NonNull
  public final DAppCompatImageView icon;

  /**
   * Holds the DView with id overlay.
   */
  @NonNull
  public final DView divider;

  /**
   * Holds the view with id icon.
   */
  @NonNull
  public final DAppCompatImageView playIcon;

  /**
   * Holds the view with id image.
   */
  @NonNull
  public final DSquareImageView preview;

  @NonNull
  public final DSquareMaterialCardView card;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final DAppCompatImageView actionIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final DAppCompatImageView menuIcon;

  /**
   * Holds the TextView with id title.
   */
  @NonNull
  public final TextView durationText;

  @NonNull
  public final DAppCompatImageView badge;

  /**
   * Private; bind calls it only after all fourteen lookups have returned non-null views.
   */
  private ItemArchiveListItemBinding(@NonNull DRelativeLayout root,
      @NonNull DAppCompatImageView thumbnail, @NonNull DAppCompatImageView icon,
      @NonNull DView divider, @NonNull DAppCompatImageView playIcon,
      @NonNull DSquareImageView preview, @NonNull DSquareMaterialCardView card,
      @NonNull RelativeLayout contentLayout, @NonNull DAppCompatImageView actionIcon,
      @NonNull ProgressBar progress, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull DAppCompatImageView menuIcon, @NonNull TextView durationText,
      @NonNull DAppCompatImageView badge) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.divider = divider;
    this.playIcon = playIcon;
    this.preview = preview;
    this.card = card;
    this.contentLayout = contentLayout;
    this.actionIcon = actionIcon;
    this.progress = progress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.menuIcon = menuIcon;
    this.durationText = durationText;
    this.badge = badge;
  }

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemArchiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false makes inflate return this layout's root instead of parent. parent
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_archive_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed sequence. If several ids are absent, only the first one in the
      // sequence is reported.
      id = R.id.listThumbnail;
      DAppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      DAppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.overlay;
      DView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      DAppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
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

      // contentLayout is a nested RelativeLayout found by id, distinct from the root.
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      DAppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      DAppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.badge;
      DAppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root must be a DRelativeLayout for this cast to succeed. Otherwise a
      // ClassCastException is thrown, even after all lookups have passed.
      return new ItemArchiveListItemBinding((DRelativeLayout) rootView, thumbnail, icon, divider,
          playIcon, preview, card, contentLayout, actionIcon, progress, titleText, subtitleText,
          menuIcon, durationText, badge);
    }
    // For example, a layout lacking progress but having every earlier id reaches here with id
    // equal to R.id.progress, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

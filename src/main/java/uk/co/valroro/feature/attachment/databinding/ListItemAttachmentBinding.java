/*
 * Holds typed references to the children of an attachment list item whose root is a
 * MaterialCardView, so callers do not look views up again. inflate builds the view tree and hands
 * its root to bind. bind checks each required child by id in a fixed order, then calls the private
 * constructor, or throws naming the first id it could not find. Several fields take their names
 * from a different id than the one they hold, so the comments on the fields give each one's source
 * id.
 */
package uk.co.valroro.feature.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.attachment.AppResources;

/**
 * View binding for {@code list_item_attachment.xml} layout file.
 */
public final class ListItemAttachmentBinding implements ViewBinding {

  /**
   * Root view of binding class.
   */
  @NonNull
  private final MaterialCardView root;

  /**
   * The ImageView with id attachmentImage.
   */
  @NonNull
  public final ImageView thumbnail;

  /**
   * The MaterialCardView with id card.
   */
  @NonNull
  public final MaterialCardView overlay;

  /**
   * The ImageView with id icon.
   */
  @NonNull
  public final ImageView goLive;

  /**
   * Same view as the root.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  /**
   * The MaterialCardView with id previewCard.
   */
  @NonNull
  public final MaterialCardView retry;

  /**
   * The ImageView with id previewImage.
   */
  @NonNull
  public final ImageView preview;

  /**
   * The TextView with id progress; in the file layout the same id is a ProgressBar.
   */
  @NonNull
  public final TextView progress;

  /**
   * The ImageView with id attachmentIcon.
   */
  @NonNull
  public final ImageView videoPlay;

  /**
   * The ImageView with id removeIcon.
   */
  @NonNull
  public final ImageView closePreview;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments are assigned by position, so a field's name can differ from its parameter's, as with
   * card going to overlay.
   */
  private ListItemAttachmentBinding(
      @NonNull
      MaterialCardView rootView,
      @NonNull
      ImageView thumbnail,
      @NonNull
      MaterialCardView card,
      @NonNull
      ImageView icon,
      @NonNull
      MaterialCardView cardContainer,
      @NonNull
      MaterialCardView previewCard,
      @NonNull
      ImageView playIcon,
      @NonNull
      TextView titleText,
      @NonNull
      ImageView attachmentIcon,
      @NonNull
      ImageView removeIcon) {
    this.root = rootView;
    this.thumbnail = thumbnail;
    this.overlay = card;
    this.goLive = icon;
    this.cardContainer = cardContainer;
    this.retry = previewCard;
    this.preview = playIcon;
    this.progress = titleText;
    this.videoPlay = attachmentIcon;
    this.closePreview = removeIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // This is the view passed to bind, cast to MaterialCardView; the cardContainer field refers to
    // the same object.
    return root;
  }

  @NonNull
  public static ListItemAttachmentBinding inflate(
      @NonNull
      LayoutInflater inflater) {
    // Inflates with no parent, so any layout params the root declares for its parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttachmentBinding inflate(
      @NonNull
      LayoutInflater inflater,
      @Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params, but attach is always false, so the root is added by
    // hand below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.listItemAttachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView, or the root cast throws ClassCastException. A child whose
   * id matches but whose class differs from the field type also throws ClassCastException.
   */
  @NonNull
  public static ListItemAttachmentBinding bind(
      @NonNull
      View rootView) {
    // Looks up each child view; the id of the first missing one is reported.
    int id;
    // Every break skips the return and leaves id holding the id whose lookup failed.
    missingId: {
      id = AppResources.id.attachmentImage;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = AppResources.id.card;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = AppResources.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // The root itself serves as cardContainer, so id is not changed and no null check is needed.
      // If the root is not a MaterialCardView, this cast is the one that throws.
      MaterialCardView cardContainer = (MaterialCardView) rootView;
      id = AppResources.id.previewCard;
      MaterialCardView previewCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }
      id = AppResources.id.previewImage;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }
      id = AppResources.id.progress;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = AppResources.id.attachmentIcon;
      ImageView attachmentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }
      id = AppResources.id.removeIcon;
      ImageView removeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }
      // Reached only when all eight child lookups succeeded.
      return new ListItemAttachmentBinding((MaterialCardView) rootView, thumbnail, card, icon,
          cardContainer, previewCard, playIcon, titleText, attachmentIcon, removeIcon);
    }
    // Example: if previewCard is absent, the first three lookups pass, id still holds previewCard,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the children of a file list item whose root is a MaterialCardView.
 * inflate builds the views and passes the root to bind. bind resolves two ConstraintLayout
 * barriers, text views, images and a ProgressBar by id in a fixed order, then calls the private
 * constructor. If a lookup fails, bind throws with the name of the first missing id. Here the root
 * is the card field and cardContainer is a separate child card, which is the reverse of the
 * attachment binding.
 */
package uk.co.valroro.feature.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.attachment.AppResources;

/**
 * View binding for {@code list_item_file.xml} layout file.
 */
public final class ListItemFileBinding implements ViewBinding {

  /**
   * Root view of binding class.
   */
  @NonNull
  private final MaterialCardView root;

  /**
   * The ConstraintLayout Barrier with id barrierTop.
   */
  @NonNull
  public final Barrier barrierTop;

  /**
   * The ImageView with id attachmentImage; it arrives through the icon parameter.
   */
  @NonNull
  public final ImageView close;

  /**
   * Same view as the root.
   */
  @NonNull
  public final MaterialCardView card;

  /**
   * A child MaterialCardView with id cardContainer, found by lookup rather than taken from the
   * root.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  /**
   * The TextView with id titleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The TextView with id subtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * The ImageView with id previewImage.
   */
  @NonNull
  public final ImageView thumbnail;

  /**
   * The ProgressBar with id progress, while the attachment layout binds that id as a TextView.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * The Barrier with id barrierBottom.
   */
  @NonNull
  public final Barrier barrierBottom;

  /**
   * Private, so only bind creates instances, after its null checks. The arguments map by position,
   * for example icon to close and progressBar to progress.
   */
  private ListItemFileBinding(
      @NonNull
      MaterialCardView rootView,
      @NonNull
      Barrier barrierTop,
      @NonNull
      ImageView icon,
      @NonNull
      MaterialCardView card,
      @NonNull
      MaterialCardView cardContainer,
      @NonNull
      TextView titleText,
      @NonNull
      TextView subtitleText,
      @NonNull
      ImageView thumbnail,
      @NonNull
      ProgressBar progressBar,
      @NonNull
      Barrier barrierBottom) {
    this.root = rootView;
    this.barrierTop = barrierTop;
    this.close = icon;
    this.card = card;
    this.cardContainer = cardContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.thumbnail = thumbnail;
    this.progress = progressBar;
    this.barrierBottom = barrierBottom;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // This is the view given to bind, and it is the same object as the card field.
    return root;
  }

  @NonNull
  public static ListItemFileBinding inflate(
      @NonNull
      LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params for a parent are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFileBinding inflate(
      @NonNull
      LayoutInflater inflater,
      @Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here, and adding the root happens below. If attachToParent is true
    // with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.listItemFile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the root has been added, the root stays in parent.
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView. Each child must also match its field type exactly,
   * including Barrier for both barriers, or a cast throws ClassCastException.
   */
  @NonNull
  public static ListItemFileBinding bind(
      @NonNull
      View rootView) {
    // Looks up each child view; the id of the first missing one is reported.
    int id;
    // A break leaves id set to the failed lookup and skips the return.
    missingId: {
      id = AppResources.id.barrierTop;
      Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }
      id = AppResources.id.attachmentImage;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // The root doubles as card without a lookup, so the root cast can throw only after
      // barrierTop and attachmentImage have been found.
      MaterialCardView card = (MaterialCardView) rootView;
      id = AppResources.id.cardContainer;
      MaterialCardView cardContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }
      id = AppResources.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = AppResources.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = AppResources.id.previewImage;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = AppResources.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = AppResources.id.barrierBottom;
      Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }
      // Reached only after all eight lookups returned views.
      return new ListItemFileBinding((MaterialCardView) rootView, barrierTop, icon, card,
          cardContainer, titleText, subtitleText, thumbnail, progressBar, barrierBottom);
    }
    // Example: if subtitleText is absent, id holds subtitleText when the block exits, and that
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

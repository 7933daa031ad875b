/*
 * Binds the item_conversation_request layout, a ConstraintLayout row with an avatar, accept and
 * decline buttons, a progress bar, a title, a divider and a subtitle. Both inflate overloads
 * inflate the layout and delegate to bind. bind looks up seven views one at a time and leaves its
 * labelled block at the first null result. It then reports that view's resource name in a
 * NullPointerException. On success, the private constructor stores the views.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.message.R;

public final class ItemConversationRequestBinding implements ViewBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  private final ConstraintLayout rootView;

  private ItemConversationRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull Button acceptButton, @NonNull Button declineButton,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull View divider,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_conversation_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationRequestBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the code after the labelled block can name the absent
    // view.
    int id;
    missingId: {
      // Most fields use an ID with a different name: avatar reads R.id.avatar_image, progressBar
      // reads R.id.request_progress, titleText reads R.id.header_text and divider reads
      // R.id.separator. Only acceptButton, declineButton and subtitleText match their IDs.
      id = R.id.avatar_image;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.request_progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.separator;
      // Kept as a plain View, so this lookup has no cast that could fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemConversationRequestBinding((ConstraintLayout) rootView, avatar, acceptButton,
          declineButton, progressBar, titleText, divider, subtitleText);
    }
    // Reached only through a break. It converts the numeric ID to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

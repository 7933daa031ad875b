/*
 * Binds the item_chatmessage_other layout. bind finds five views under a RelativeLayout root and
 * hands them to the private constructor, while both inflate overloads inflate the layout and then
 * delegate to bind. A lookup that returns null stops binding and raises a NullPointerException
 * naming that view's resource.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemChatmessageOtherBinding implements ViewBinding {
  /**
   * Filled from R.id.avatar, not from an ID named image. A rename on either side has to keep this
   * lookup in step.
   */
  @NonNull
  public final DImageView image;

  @NonNull
  public final DTextView messageText;

  @NonNull
  public final View divider;

  @NonNull
  public final DTextView timeText;

  @NonNull
  public final DTextView nameText;

  @NonNull
  private final RelativeLayout rootView;

  private ItemChatmessageOtherBinding(@NonNull RelativeLayout rootView, @NonNull DImageView image,
      @NonNull DTextView messageText, @NonNull View divider, @NonNull DTextView timeText,
      @NonNull DTextView nameText) {
    this.rootView = rootView;
    this.image = image;
    this.messageText = messageText;
    this.divider = divider;
    this.timeText = timeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatmessageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatmessageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params. With attachToParent true and a null
    // parent, the addView call throws.
    View root = inflater.inflate(R.layout.item_chatmessage_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatmessageOtherBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the exception after the labelled block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      DImageView image = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message_text;
      DTextView messageText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, because divider is typed as a plain View; any view class with this ID is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Field names and IDs differ: timeText reads R.id.timestamp_text and nameText reads
      // R.id.sender_text.
      id = R.id.timestamp_text;
      DTextView timeText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.sender_text;
      DTextView nameText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemChatmessageOtherBinding((RelativeLayout) rootView, image, messageText, divider,
          timeText, nameText);
    }
    // Reached only through a break. It resolves the saved numeric ID to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chatmessage_self layout, a LinearLayout root holding a message text, a spacer
 * view and a time text. Both inflate overloads inflate the layout and delegate to bind. bind looks
 * up the three views and fails with a NullPointerException naming the first one it cannot find.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemChatmessageSelfBinding implements ViewBinding {
  @NonNull
  public final DTextView messageText;

  /**
   * Filled from R.id.divider, the same ID the other-sender message binding stores in its divider
   * field.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final DTextView timeText;

  @NonNull
  private final LinearLayout rootView;

  private ItemChatmessageSelfBinding(@NonNull LinearLayout rootView,
      @NonNull DTextView messageText, @NonNull View spacer, @NonNull DTextView timeText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.spacer = spacer;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatmessageSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatmessageSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chatmessage_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatmessageSelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      // Lookups run in the order message_text, divider, timestamp_text. The first one that returns
      // null is the ID named in the exception.
      DTextView messageText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so no cast can fail for this lookup.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.timestamp_text;
      DTextView timeText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemChatmessageSelfBinding((LinearLayout) rootView, messageText, spacer, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chatmessage_bubble layout, whose root is itself the message TextView, so no child
 * lookups are needed. inflate creates the root and bind wraps it, storing that one object as both
 * the root and messageText.
 */
package uk.co.valroro.feature.livestream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.livestream.R;

public final class ItemChatmessageBubbleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageText;

  private ItemChatmessageBubbleBinding(@NonNull TextView rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatmessageBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatmessageBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done through addView, so bind gets the TextView root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_chatmessage_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatmessageBubbleBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would yield a binding holding
    // nulls instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the message text.
    TextView messageText = (TextView) rootView;

    // A root that is not a TextView has already thrown ClassCastException at the cast above; both
    // fields now point to the same view.
    return new ItemChatmessageBubbleBinding((TextView) rootView, messageText);
  }
}

/*
 * Binds the item_fm_conversation layout, a conversation row under a LinearLayout root split into
 * left and right groups. It holds an avatar, name, date, status icon, preview text and unread
 * count. Both inflate overloads inflate the layout and delegate to bind. bind looks up eight views
 * in order and throws a NullPointerException naming the first one it cannot find. Otherwise it
 * passes them all to the private constructor.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.theme.widget.image.DImageView;

public final class ItemFmConversationBinding implements ViewBinding {
  /**
   * leftLayout and rightLayout are found by R.id.left_layout and R.id.right_layout. Both are cast
   * to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final DImageView avatar;

  @NonNull
  public final TextView nameText;

  /**
   * Read from R.id.header_text, the same ID that the conversation request binding stores as
   * titleText.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView icon;

  /**
   * Read from R.id.subtitle_text. countText comes from R.id.unread_count and icon from
   * R.id.status_icon.
   */
  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView countText;

  @NonNull
  private final LinearLayout rootView;

  private ItemFmConversationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull DImageView avatar, @NonNull TextView nameText, @NonNull TextView dateText,
      @NonNull ImageView icon, @NonNull TextView previewText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.dateText = dateText;
    this.icon = icon;
    this.previewText = previewText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFmConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFmConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_fm_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFmConversationBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the failure path names the first absent view.
    int id;
    missingId: {
      id = R.id.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Cast to DImageView here, whereas the conversation request binding casts its
      // R.id.avatar_image view to a plain ImageView.
      id = R.id.avatar_image;
      DImageView avatar = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.conversation_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView previewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemFmConversationBinding((LinearLayout) rootView, leftLayout, rightLayout, avatar,
          nameText, dateText, icon, previewText, countText);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

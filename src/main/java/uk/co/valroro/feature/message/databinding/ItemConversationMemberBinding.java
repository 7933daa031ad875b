/*
 * Binds the item_conversation_member layout: an avatar image, a name text and a badge under a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the three views by ID, builds the binding, and throws a NullPointerException naming the
 * first view it cannot find.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.theme.widget.image.DImageView;

public final class ItemConversationMemberBinding implements ViewBinding {
  /**
   * avatar is a plain ImageView while badge is the DImageView subtype. bind casts each lookup to
   * its field's type, so a widget class in the layout that does not match raises
   * ClassCastException.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final DImageView badge;

  @NonNull
  private final LinearLayout rootView;

  private ItemConversationMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nameText, @NonNull DImageView badge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_conversation_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationMemberBinding bind(@NonNull View rootView) {
    // Remembers the ID being searched, so the failure path can report which view was absent.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.badge;
      DImageView badge = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemConversationMemberBinding((LinearLayout) rootView, avatar, nameText, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

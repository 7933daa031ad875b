/*
 * Binds the popup_menu_friend layout, a CardView root holding three TextViews found by the IDs
 * friendName, friendUsername and friendSubtitle. inflate creates the tree detached, optionally
 * attaches it, and delegates to bind. bind looks up the three text views in order, then exposes
 * the root twice: as getRoot() and as container, which are the same CardView instance.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

public final class PopupMenuFriendBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CardView container;

  private PopupMenuFriendBinding(@NonNull CardView root, @NonNull TextView name,
      @NonNull TextView username, @NonNull TextView subtitle, @NonNull CardView container) {
    this.root = root;
    this.name = name;
    this.username = username;
    this.subtitle = subtitle;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static PopupMenuFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false applies its layout params to the root; attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.popup_menu_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuFriendBinding bind(@NonNull View rootView) {
    int id;
    // All three failed lookups jump to the single throw below. id keeps the last ID attempted, so
    // the error names the first absent view among friendName, friendUsername and friendSubtitle.
    missingId: {
      id = R.id.friendName;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.friendUsername;
      TextView username = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.friendSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // container is not found by ID but is the root cast to CardView, so it can never cause a
      // missing-ID error. A non-CardView root fails here with ClassCastException.
      CardView container = (CardView) rootView;

      return new PopupMenuFriendBinding((CardView) rootView, name, username, subtitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the mention list's user row layout to its avatar ImageView and username TextView.
 * inflate loads the layout and hands its root to bind, which looks both views up by ID and throws,
 * naming the first view it cannot find.
 */
package uk.co.valroro.feature.mention.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.mention.MentionResources;

public final class ItemAtmentionUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView username;

  private ItemAtmentionUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAtmentionUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtmentionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when asked, so bind gets the row root. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(MentionResources.layout.itemAtmentionUserLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtmentionUserBinding bind(@NonNull View rootView) {
    int id;
    // Avatar is looked up before username, so if both are absent the error names the avatar. id is
    // set before each search so that the error can name the missing view.
    missingId: {
      id = MentionResources.id.avatarId;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = MentionResources.id.usernameId;
      TextView username = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than with the missing-view
      // error.
      return new ItemAtmentionUserBinding((ConstraintLayout) rootView, avatar, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

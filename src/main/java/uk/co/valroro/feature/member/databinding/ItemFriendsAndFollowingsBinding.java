/*
 * Binds a friends-and-followings list row under a RelativeLayout root: an avatar, name, subtitle
 * and status texts, a progress bar and an action container. Each inflate overload ends in bind,
 * which finds the six children by id in order and throws a NullPointerException naming the first
 * one absent.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;

public final class ItemFriendsAndFollowingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout actionContainer;

  /**
   * Filled from the id progress_bar, the same id name the friends list screen uses for its own
   * progress bar.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView nameText;

  /**
   * Filled from friend_status_text; subtitleText likewise comes from friend_subtitle_text.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  private ItemFriendsAndFollowingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarImage, @NonNull RelativeLayout actionContainer,
      @NonNull ProgressBar loadingBar, @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.actionContainer = actionContainer;
    this.loadingBar = loadingBar;
    this.nameText = nameText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsAndFollowingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsAndFollowingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root is returned. When attachToParent is true, addView below
    // attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.item_friends_and_followings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsAndFollowingsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups go name, avatar, action container, subtitle, progress bar, status. The first absent
    // one ends the block and is the one reported.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.action_container;
      RelativeLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.friend_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.friend_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Arguments are positional and ordered differently from the lookups. nameText, statusText
      // and subtitleText share a type, so swapping them still compiles but puts text in the wrong
      // view.
      return new ItemFriendsAndFollowingsBinding((RelativeLayout) rootView, avatarImage, actionContainer, loadingBar, nameText, statusText, subtitleText);
    }
    // Example: with nameText found but avatar_image absent, id holds R.id.avatar_image and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

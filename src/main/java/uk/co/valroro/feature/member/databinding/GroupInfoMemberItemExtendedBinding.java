/*
 * Gives typed access to an extended member row under a LinearLayout root: an image, title,
 * subtitle and status texts, an icon, an action text, two progress bars and two relative layouts.
 * bind looks up all ten children by id in a fixed order and throws a NullPointerException naming
 * the first one missing. The inflate overloads inflate the layout and hand it to bind.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.text.DTextView;

public final class GroupInfoMemberItemExtendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView found by R.id.icon, unlike imageView, which uses the DAppCompatImageView
   * type.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final DAppCompatImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar secondLoadingBar;

  @NonNull
  public final RelativeLayout firstContainer;

  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final DTextView actionText;

  @NonNull
  public final DTextView statusText;

  @NonNull
  public final DTextView subtitleText;

  @NonNull
  public final DTextView titleText;

  /**
   * Arguments are positional, and their order differs from the lookup order in bind. Any
   * reordering must be matched at the call in bind, where same-typed views such as the two
   * progress bars or the four texts would otherwise swap silently.
   */
  private GroupInfoMemberItemExtendedBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull DAppCompatImageView imageView, @NonNull ProgressBar loadingBar,
      @NonNull ProgressBar secondLoadingBar, @NonNull RelativeLayout firstContainer,
      @NonNull RelativeLayout secondContainer, @NonNull DTextView actionText,
      @NonNull DTextView statusText, @NonNull DTextView subtitleText, @NonNull DTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.secondLoadingBar = secondLoadingBar;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.actionText = actionText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the row root itself, and a non-null parent still
    // gives it LayoutParams. addView below does the attaching when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.group_info_member_item_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups go image, first container, title, second container, subtitle, status, loading bar,
    // icon, action text, second loading bar. Only the first absent view in that order is reported.
    missingId: {
      id = R.id.image_view;
      DAppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_container;
      RelativeLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      DTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.second_container;
      RelativeLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      DTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      DTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.action_text;
      DTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.second_loading_bar;
      // This is the last lookup: only when it succeeds are all ten views non-null and the
      // constructor reached.
      ProgressBar secondLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (secondLoadingBar == null) {
        break missingId;
      }

      return new GroupInfoMemberItemExtendedBinding((LinearLayout) rootView, icon, imageView,
          loadingBar, secondLoadingBar, firstContainer, secondContainer, actionText, statusText,
          subtitleText, titleText);
    }
    // Example: if title_text and icon are both absent, id holds R.id.title_text when the block
    // exits, so only title_text is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the group_info_member_item_extended layout, so callers
 * can reach each view without a repeated lookup. A caller either inflates the layout through one
 * of the two inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up ten views by ID in a fixed order. It then hands them, together
 * with the root cast to LinearLayout, to the private constructor, which stores the final
 * references.
 */
package uk.co.valroro.feature.message.databinding;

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

import uk.co.valroro.feature.message.R;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.text.DTextView;

public final class GroupInfoMemberItemExtendedBinding implements ViewBinding {
  @NonNull
  public final DAppCompatImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final DTextView titleText;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final DTextView subtitleText;

  @NonNull
  public final DTextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final DTextView badgeText;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, whose return type
   * is narrowed from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private GroupInfoMemberItemExtendedBinding(@NonNull LinearLayout rootView,
      @NonNull DAppCompatImageView image, @NonNull RelativeLayout imageLayout,
      @NonNull DTextView titleText, @NonNull RelativeLayout actionLayout,
      @NonNull DTextView subtitleText, @NonNull DTextView statusText,
      @NonNull ProgressBar progressBar, @NonNull ImageView icon, @NonNull DTextView badgeText,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.image = image;
    this.imageLayout = imageLayout;
    this.titleText = titleText;
    this.actionLayout = actionLayout;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.icon = icon;
    this.badgeText = badgeText;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the addView call below. If attachToParent is true, parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.group_info_member_item_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup. When a lookup returns null and the labelled block is
    // left early, the code after it still knows which view was absent.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if both image and
      // title_text are absent, only R.id.image is reported.
      id = R.id.image;
      DAppCompatImageView image = (DAppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      DTextView titleText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_layout;
      RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      DTextView subtitleText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      DTextView statusText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      DTextView badgeText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a LinearLayout.
      return new GroupInfoMemberItemExtendedBinding((LinearLayout) rootView, image, imageLayout,
          titleText, actionLayout, subtitleText, statusText, progressBar, icon, badgeText,
          loadingBar);
    }
    // Reached only through a break. getResourceName turns the saved numeric ID into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the followed-hashtag item layout, whose outermost view is a CardView, and keeps direct
 * references to six of its child views. Both inflate overloads load the layout and pass its root
 * to bind, which looks up each child by ID and either builds the binding or throws, naming the
 * first view it could not find.
 */
package uk.co.valroro.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.search.R;
import uk.co.valroro.feature.search.SearchResourceIds;

/**
 * View binding for the followed hashtag list item layout.
 */
public final class ItemHashtagFollowingItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ItemHashtagFollowingItemBinding(@NonNull CardView root, @NonNull ImageView iconView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView thumbnailView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.root = root;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.itemLayout = itemLayout;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemHashtagFollowingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtagFollowingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than the parent, so bind gets the
    // right view; the parent, when given, only supplies layout params before the manual addView.
    View root = inflater.inflate(R.layout.item_hashtag_following_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagFollowingItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, and id is set before each one, so after any break id still
      // holds the ID that failed; this one ID is taken from SearchResourceIds rather than R.
      id = SearchResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a CardView fails here with a
      // ClassCastException even when every child was found.
      return new ItemHashtagFollowingItemBinding((CardView) rootView, iconView, progressBar,
          itemLayout, thumbnailView, titleView, subtitleView);
    }
    // Reached only through a break; for example, if title is missing, no later lookups run and the
    // message ends with a name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

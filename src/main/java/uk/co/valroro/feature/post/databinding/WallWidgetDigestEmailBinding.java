/*
 * Binds the views of the wall_widget_digest_email layout to typed fields so callers can reach them
 * without looking them up again. Each inflate overload builds the view tree and then hands its
 * root to bind. bind looks up each of the seven required children by id, in a fixed order, and
 * returns a binding holding them with the root. If any child is missing, bind throws instead of
 * returning a binding with null fields.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.text.DTextView;

public final class WallWidgetDigestEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DTextView titleView;

  @NonNull
  public final DTextView subtitleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DImageView imageView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final RelativeLayout footerLayout;

  private WallWidgetDigestEmailBinding(@NonNull LinearLayout rootView, @NonNull DTextView titleView,
      @NonNull DTextView subtitleView, @NonNull LinearLayout contentLayout,
      @NonNull DImageView imageView, @NonNull TextView dateLabel, @NonNull TextView countLabel,
      @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.dateLabel = dateLabel;
    this.countLabel = countLabel;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallWidgetDigestEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without layout parameters from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallWidgetDigestEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while a non-null parent still supplies layout parameters; attaching is then done by
    // hand with addView.
    View root = inflater.inflate(R.layout.wall_widget_digest_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so the LinearLayout cast in bind applies to the
    // layout's top view.
    return bind(root);
  }

  @NonNull
  public static WallWidgetDigestEmailBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so after a break this holds the id of the first view
    // that was not found.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the throw
    // below.
    missingId: {
      id = R.id.title_view;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      DTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      DTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      DImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.count_label;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new WallWidgetDigestEmailBinding((LinearLayout) rootView, titleView, subtitleView,
          contentLayout, imageView, dateLabel, countLabel, footerLayout);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

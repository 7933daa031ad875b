/*
 * Binds the livesteam_button merge layout, whose icon and title are inflated directly into a
 * caller-supplied parent rather than under a root of their own. Only a two-argument inflate
 * exists, since a merge layout cannot be inflated without a parent; that parent then becomes the
 * binding's root, and bind searches it for both views.
 */
package uk.co.valroro.feature.livestream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.livestream.R;

public final class LivesteamButtonBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent the views were merged into, not a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private LivesteamButtonBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivesteamButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails here with a message naming parent instead of somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge layout: the views are inflated straight into the parent.
    inflater.inflate(R.layout.livesteam_button, parent);
    // The parent is both what bind searches and what getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static LivesteamButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LivesteamButtonBinding(rootView, icon, title);
    }
    // Reached only after a break; id holds the icon or title id, whichever lookup came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two views that the widget_three_dots layout adds to a container. Since the layout's
 * views go straight into the container, the binding's root is that container itself, and bind
 * looks up the icon and the progress bar under it.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.disciple.R;

/**
 * Typed references to the widget_three_dots merge layout of a DotMenuWidget.
 */
@SuppressWarnings("unused")
public final class WidgetThreeDotsBinding implements ViewBinding {
  /**
   * The container the views were merged into, not a root that came from the layout.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView postDropdownIcon;

  @NonNull
  public final ProgressBar postItemProgressBar;

  private WidgetThreeDotsBinding(@NonNull ViewGroup rootView, @NonNull ImageView postDropdownIcon, @NonNull ProgressBar postItemProgressBar) {
    this.rootView = rootView;
    this.postDropdownIcon = postDropdownIcon;
    this.postItemProgressBar = postItemProgressBar;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views are inflated straight into parent.
   */
  @NonNull
  public static WidgetThreeDotsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked even though the parameter is marked NonNull, because inflating a merge layout needs
    // a parent; a null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when it is non-null, so the views are already
    // children of parent when bind runs.
    inflater.inflate(R.layout.widget_three_dots, parent);
    return bind(parent);
  }

  /**
   * Throws NullPointerException naming the first required view the layout lacks.
   */
  @NonNull
  public static WidgetThreeDotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post_dropdown_icon;
      ImageView postDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (postDropdownIcon == null) {
        break missingId;
      }

      id = R.id.post_item_progress_bar;
      ProgressBar postItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (postItemProgressBar == null) {
        break missingId;
      }

      // rootView must be a ViewGroup, which holds for the parent passed from inflate.
      return new WidgetThreeDotsBinding((ViewGroup) rootView, postDropdownIcon, postItemProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds progress_like_button by inflating its views directly into a caller-supplied parent instead
 * of under a root of their own. The only inflate variant requires that parent and makes the parent
 * the binding's root. bind then finds the icon, progress bar and label beneath it, failing with
 * the name of the first missing ID.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

public final class ProgressLikeButtonBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView label;

  private ProgressLikeButtonBinding(@NonNull View root, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.progressBar = progressBar;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProgressLikeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated views are attached to it and it becomes the
    // binding's root; there is no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind searches
    // parent rather than a returned view.
    inflater.inflate(R.layout.progress_like_button, parent);
    // The root of the resulting binding is the caller's parent itself, so getRoot() returns that
    // existing view.
    return bind(parent);
  }

  @NonNull
  public static ProgressLikeButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the ID tried; the throw below names it, checking
    // image_view, then progress_bar, then text_view.
    missingId: {
      id = R.id.image_view;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View can serve as the root and no
      // ClassCastException can arise for it.
      return new ProgressLikeButtonBinding(rootView, icon, progressBar, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a RelativeLayout root that holds a ProgressBar under id immersive_progress, exposing the
 * root a second time as loadingLayout. bind finds the progress bar and either builds the binding
 * or throws with the id's resource name. Both inflate overloads load item_wall_immersive_loading
 * and end in bind.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemWallImmersiveLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar immersiveProgress;

  /**
   * Holds the same object as rootView; bind casts the root into it rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  private ItemWallImmersiveLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar immersiveProgress, @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.immersiveProgress = immersiveProgress;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a RelativeLayout with a ProgressBar under immersive_progress.
   * Otherwise it throws NullPointerException naming the id, or ClassCastException.
   */
  @NonNull
  public static ItemWallImmersiveLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.immersive_progress;
      ProgressBar immersiveProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (immersiveProgress == null) {
        break missingId;
      }

      // This cast runs only after the child lookup succeeds, so a wrong root type shows up as
      // ClassCastException only when the child exists.
      RelativeLayout loadingLayout = (RelativeLayout) rootView;

      return new ItemWallImmersiveLoadingBinding((RelativeLayout) rootView, immersiveProgress,
          loadingLayout);
    }
    // Reached only through the break, with id still holding immersive_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWallImmersiveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallImmersiveLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wall_immersive_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

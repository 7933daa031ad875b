/*
 * Holds typed references to a FrameLayout root and the MaterialButton under id
 * scheduled_posts_button. The inflate overloads load item_scheduled_posts_btn and pass the root to
 * bind, which finds the button and either builds the binding or throws with the id's resource
 * name.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemScheduledPostsBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A MaterialButton field, so callers reach its button methods without casting.
   */
  @NonNull
  public final MaterialButton scheduledPostsButton;

  private ItemScheduledPostsBtnBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton scheduledPostsButton) {
    this.rootView = rootView;
    this.scheduledPostsButton = scheduledPostsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a FrameLayout. The view under scheduled_posts_button must be a
   * MaterialButton, or the cast throws ClassCastException; if no view has that id, a
   * NullPointerException names it.
   */
  @NonNull
  public static ItemScheduledPostsBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.scheduled_posts_button;
      MaterialButton scheduledPostsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (scheduledPostsButton == null) {
        break missingId;
      }

      return new ItemScheduledPostsBtnBinding((FrameLayout) rootView, scheduledPostsButton);
    }
    // Only reached by break missingId, when id still holds scheduled_posts_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemScheduledPostsBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduledPostsBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects. When
    // attachToParent is true, parent is dereferenced and must be non-null.
    View root = inflater.inflate(R.layout.item_scheduled_posts_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

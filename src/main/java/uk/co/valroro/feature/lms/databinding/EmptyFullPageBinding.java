/*
 * Wraps the empty-state layout, whose FrameLayout root holds a TextView found under the message
 * id, so callers reach both views through typed fields instead of repeated lookups. Both inflate
 * overloads create the layout detached, optionally add it to the parent, and pass the root to
 * bind. bind also serves the screen bindings in this package that embed this layout under their
 * emptyState id.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.lms.R;

public final class EmptyFullPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView message;

  private EmptyFullPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.frame = frame;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFullPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFullPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately, so root is the layout's own
    // FrameLayout rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.empty_full_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFullPageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path; id keeps the last id
    // tried, so the exception names the view that was absent.
    missingId: {
      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // frame and rootView end up as the same object, and this cast throws ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      return new EmptyFullPageBinding((FrameLayout) rootView, frame, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the empty_list_events layout, whose root is a single TextView. inflate()
 * inflates the layout without attaching it, adds it to the parent itself when asked, and wraps the
 * root through bind(), which only checks for null and casts.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.event.R;

public final class EmptyListEventsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmptyListEventsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.empty_list_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListEventsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }
    // A root that is not a TextView fails here with a ClassCastException.
    return new EmptyListEventsBinding((TextView) rootView);
  }
}

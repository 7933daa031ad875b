/*
 * Binds the widget_group_request_membership layout, whose top view must be a RelativeLayout, to
 * typed fields for its button and status text. The inflate overloads build the tree and pass its
 * root to bind. bind looks up the two children by id and throws, naming the id, if either is
 * absent.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

public final class WidgetGroupRequestMembershipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout container;

  private WidgetGroupRequestMembershipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button requestButton, @NonNull TextView statusText,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.requestButton = requestButton;
    this.statusText = statusText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGroupRequestMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates a detached view that has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGroupRequestMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; the optional addView then attaches
    // it to parent.
    View root = inflater.inflate(R.layout.widget_group_request_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGroupRequestMembershipBinding bind(@NonNull View rootView) {
    int id;
    // Only the two children are looked up; container needs no lookup because it is the root.
    missingId: {
      id = R.id.request_button;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // container and rootView are the same object, so container and getRoot() return one view,
      // and the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new WidgetGroupRequestMembershipBinding((RelativeLayout) rootView, requestButton,
          statusText, container);
    }
    // Reached only via a break; id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

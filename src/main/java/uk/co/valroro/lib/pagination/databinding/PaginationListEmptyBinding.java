/*
 * Binds the pagination_list_empty layout to typed fields. inflate() builds the view tree and
 * passes it to bind(), which looks up the message text view or throws a NullPointerException
 * naming the missing ID. The root FrameLayout is exposed twice, through getRoot() and through
 * container.
 */
package uk.co.valroro.lib.pagination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

public final class PaginationListEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageView;

  /**
   * container is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout container;

  private PaginationListEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView messageView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginationListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the inflated root is returned rather than the
    // parent; it is then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pagination_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginationListEmptyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose root is not a FrameLayout throws
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new PaginationListEmptyBinding(container, messageView, container);
    }
    // id still holds the ID of the failed lookup, so the message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

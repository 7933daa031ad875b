/*
 * Binds the pagination_list_error layout, a ConstraintLayout root holding a message text and a
 * retry button, to typed fields. inflate() creates the tree and hands it to bind(). bind() looks
 * up each required child in turn and either returns a binding or throws a NullPointerException
 * carrying the resource name of the first view it could not find.
 */
package uk.co.valroro.lib.pagination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

public final class PaginationListErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final Button retryButton;

  private PaginationListErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginationListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the return value the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pagination_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginationListErrorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, message first and then button; if both are absent, only
      // message_text is reported.
      id = R.id.message_text;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new PaginationListErrorBinding((ConstraintLayout) rootView, messageView, retryButton);
    }
    // id holds the ID of the lookup that failed: if the message is found but the button is not, id
    // is R.id.retry_button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

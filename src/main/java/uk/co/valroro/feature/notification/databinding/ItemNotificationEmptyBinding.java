/*
 * Binds the empty-state item layout. Its root is a FrameLayout that also serves as emptyContainer.
 * emptyText is the only child looked up, so its absence is the one way bind can throw
 * NullPointerException; any inflate call ends in bind.
 */
package uk.co.valroro.feature.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.notification.NotificationResources;

public final class ItemNotificationEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same object as the private root field, because bind casts rootView for both.
   */
  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  private ItemNotificationEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull TextView emptyText) {
    this.root = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to whatever container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; any attaching happens on the
    // next line.
    View root = inflater.inflate(NotificationResources.layout.itemNotificationEmpty, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unchecked cast that cannot break out of the block; it throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout emptyContainer = (FrameLayout) rootView;

      // This is the only assignment to id, and it comes before the only break, so id is always set
      // on the error path.
      id = NotificationResources.id.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ItemNotificationEmptyBinding((FrameLayout) rootView, emptyContainer, emptyText);
    }
    // Only reachable when emptyText is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

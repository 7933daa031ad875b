/*
 * Provides typed references to the prompt item's views: accept and decline buttons, a
 * ConstraintLayout Barrier, and the title and body text. inflate builds the layout, attaches it to
 * a parent only on request, and hands the root to bind. bind looks up the five children in a fixed
 * order and fails on the first missing one. The root must be a ConstraintLayout.
 */
package uk.co.valroro.feature.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.notification.NotificationResources;

public final class ItemNotificationPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  /**
   * Barrier is a ConstraintLayout helper that takes its position from the views it references, so
   * it has to be found by id like a regular child.
   */
  @NonNull
  public final Barrier promptBarrier;

  @NonNull
  public final TextView promptTitle;

  @NonNull
  public final TextView promptBody;

  private ItemNotificationPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull Button declineButton, @NonNull Barrier promptBarrier,
      @NonNull TextView promptTitle, @NonNull TextView promptBody) {
    this.root = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.promptBarrier = promptBarrier;
    this.promptTitle = promptTitle;
    this.promptBody = promptBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so inflate hands bind the prompt root rather than
    // the parent.
    View root = inflater.inflate(NotificationResources.layout.itemNotificationPrompt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPromptBinding bind(@NonNull View rootView) {
    // Tracks which lookup is running so the exception can name it.
    int id;
    missingId: {
      // Lookups run in this order: accept, decline, barrier, title, body. If several views are
      // missing, only the first in this order is reported.
      id = NotificationResources.id.acceptButton;
      Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = NotificationResources.id.declineButton;
      Button declineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = NotificationResources.id.promptBarrier;
      Barrier promptBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (promptBarrier == null) {
        break missingId;
      }

      id = NotificationResources.id.promptTitle;
      TextView promptTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promptTitle == null) {
        break missingId;
      }

      id = NotificationResources.id.promptBody;
      TextView promptBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promptBody == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException after all lookups pass.
      return new ItemNotificationPromptBinding((ConstraintLayout) rootView, acceptButton,
          declineButton, promptBarrier, promptTitle, promptBody);
    }
    // Example: if only promptTitle is missing, the three lookups before it succeed, id holds
    // NotificationResources.id.promptTitle, and the message gives that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

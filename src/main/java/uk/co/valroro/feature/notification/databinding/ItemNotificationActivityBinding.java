/*
 * Gives typed access to the views of one notification activity list item. inflate creates the item
 * layout, attaches it to a parent only when asked, and passes the root to bind. bind resolves
 * eight children by id in declaration order and throws on the first that is absent. The root must
 * be a LinearLayout, and contentLayout is a separate child found by id, not the root.
 */
package uk.co.valroro.feature.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.notification.NotificationResources;

public final class ItemNotificationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Found by id like the other children, unlike the root-derived containers in the fragment and
   * empty-item bindings.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView actorText;

  private ItemNotificationActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView statusIcon, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView typeIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView messageText, @NonNull TextView timeText, @NonNull TextView actorText) {
    this.root = rootView;
    this.avatar = avatar;
    this.statusIcon = statusIcon;
    this.itemLayout = itemLayout;
    this.typeIcon = typeIcon;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.timeText = timeText;
    this.actorText = actorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's XML layout parameters are left unresolved until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done below so this method can return the
    // row root rather than the parent.
    View root = inflater.inflate(NotificationResources.layout.itemNotificationActivity, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id failed.
    int id;
    // A break from any null lookup skips the constructor and jumps to the exception below.
    missingId: {
      id = NotificationResources.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = NotificationResources.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = NotificationResources.id.itemLayout;
      RelativeLayout itemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = NotificationResources.id.typeIcon;
      ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = NotificationResources.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = NotificationResources.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = NotificationResources.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = NotificationResources.id.actorText;
      TextView actorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actorText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException even after all eight lookups succeed.
      return new ItemNotificationActivityBinding((LinearLayout) rootView, avatar, statusIcon,
          itemLayout, typeIcon, contentLayout, messageText, timeText, actorText);
    }
    // Example: with timeText absent, the avatar through contentLayout and messageText lookups
    // pass, id holds NotificationResources.id.timeText, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the purchase_iap_dialog layout in typed fields so callers avoid repeated
 * lookups. inflate builds the view tree and passes it to bind, which finds each required child by
 * id and fails fast if one is absent. The finished object keeps the root for getRoot. The root
 * view also serves as contentLayout, so the layout's top element must be a ConstraintLayout.
 */
package uk.co.valroro.feature.iap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.iap.R;

public final class PurchaseIapDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Group buttonsGroup;

  @NonNull
  public final FrameLayout contentBox;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  private PurchaseIapDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView status,
      @NonNull ConstraintLayout contentLayout, @NonNull Button button,
      @NonNull TextView message, @NonNull TextView title, @NonNull Group buttonsGroup,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout contentBox,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.button = button;
    this.buttonsGroup = buttonsGroup;
    this.contentBox = contentBox;
    this.contentLayout = contentLayout;
    this.message = message;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseIapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseIapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the inflated root rather than the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.purchase_iap_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseIapDialogBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // In this labelled block, each lookup that finds nothing breaks out with id still holding that
    // lookup's id, so the code after the block names exactly which view is missing. Lookups run in
    // a fixed order, so if both status and button are absent, only status is reported.
    missingId: {
      id = R.id.status;
      ImageView status = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly. A root that is not a ConstraintLayout
      // therefore throws ClassCastException instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.buttons_group;
      Group buttonsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.content_box;
      FrameLayout contentBox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new PurchaseIapDialogBinding((ConstraintLayout) rootView, status, contentLayout,
          button, message, title, buttonsGroup, progressBar, contentBox, secondaryButton);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

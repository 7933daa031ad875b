/*
 * Binds the dialog_email_confirmation layout, whose root is a LinearLayout, to nine typed child
 * views. inflate builds the view tree, optionally adds it to a parent, and passes the inflated
 * root to bind. bind finds the button, image view, four text views, progress bar and two more text
 * views in that order. It then returns a binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.account.R;

public final class DialogEmailConfirmationBinding implements ViewBinding {
  /**
   * getRoot hands this back typed as LinearLayout, so the layout's root must be a LinearLayout for
   * bind's cast to pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * fifthTextView and sixthTextView are looked up after the progress bar, so their checks run last
   * even though they share a type with the first four text views.
   */
  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  private DialogEmailConfirmationBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.progressBar = progressBar;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add getRoot
    // to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root, not the parent; the attach
    // step, if asked for, follows.
    View root = inflater.inflate(R.layout.dialog_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailConfirmationBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // id is reassigned before each lookup, so at the throw it always holds the id of the lookup
    // that returned null.
    missingId: {
      // Example: with the image view and the fourth text view both missing, the button lookup
      // passes and the image view lookup breaks, so the message names only
      // email_confirmation_image_view.
      id = R.id.email_confirmation_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.email_confirmation_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.email_confirmation_first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.email_confirmation_second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.email_confirmation_third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.email_confirmation_fourth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.email_confirmation_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.email_confirmation_fifth_text_view;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.email_confirmation_sixth_text_view;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; the LinearLayout cast is the last check
      // and fails with ClassCastException for any other root type.
      return new DialogEmailConfirmationBinding((LinearLayout) rootView, button, imageView,
          firstTextView, secondTextView, thirdTextView, fourthTextView, progressBar, fifthTextView,
          sixthTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

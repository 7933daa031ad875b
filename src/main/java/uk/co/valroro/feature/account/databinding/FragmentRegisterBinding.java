package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.valroro.feature.account.R;

/**
 * Holds the views of fragment_register. buttonContainer is not looked up: it is the root
 * RelativeLayout itself.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final EditText legacyInput;

  @NonNull
  public final View separator;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button cancelButton;

  private FragmentRegisterBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout formContainer, @NonNull TextView emailLabel,
      @NonNull TextView passwordLabel, @NonNull TextInputLayout emailInputLayout,
      @NonNull View divider, @NonNull RelativeLayout passwordContainer,
      @NonNull EditText legacyInput, @NonNull View separator,
      @NonNull TextInputEditText emailInput, @NonNull RelativeLayout buttonContainer,
      @NonNull Button submitButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.formContainer = formContainer;
    this.emailLabel = emailLabel;
    this.passwordLabel = passwordLabel;
    this.emailInputLayout = emailInputLayout;
    this.divider = divider;
    this.passwordContainer = passwordContainer;
    this.legacyInput = legacyInput;
    this.separator = separator;
    this.emailInput = emailInput;
    this.buttonContainer = buttonContainer;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to the view that was not found.
    int id;
    // Twelve lookups run in field order and the first null breaks out. Each assigns id first, so
    // the error always names the view that was missing.
    missingId: {
      id = R.id.register_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.register_form;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.register_email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.register_password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.register_email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.register_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.register_password_container;
      RelativeLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.register_legacy_input;
      EditText legacyInput = ViewBindings.findChildViewById(rootView, id);
      if (legacyInput == null) {
        break missingId;
      }

      id = R.id.register_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.register_email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // This is the same object getRoot() returns, not a separate child. The cast runs before the
      // submit and cancel lookups, so a root of another type throws ClassCastException before
      // those two are checked.
      RelativeLayout buttonContainer = (RelativeLayout) rootView;

      id = R.id.register_submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.register_cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new FragmentRegisterBinding((RelativeLayout) rootView, titleText, formContainer,
          emailLabel, passwordLabel, emailInputLayout, divider, passwordContainer, legacyInput,
          separator, emailInput, buttonContainer, submitButton, cancelButton);
    }
    // This is reached only by a break. The message reads like "Missing required view with ID:
    // <package>:id/register_submit_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

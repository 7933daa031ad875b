/*
 * Binds the views of the fragment_register layout to typed final fields. Both inflate overloads
 * produce the layout and pass its root to bind. bind resolves the children by id one after
 * another, and stops with a NullPointerException naming the first id it cannot find. One field,
 * buttonContainer, is taken from the root itself rather than looked up. After a successful bind,
 * the object only holds these references, and getRoot returns the root.
 */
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

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; buttonContainer points at this same view once bind succeeds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loginRegisterTitle;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView passwordSubText;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final View regEmailDivider;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final EditText regEmail;

  @NonNull
  public final View passwordTextInputDivider;

  @NonNull
  public final TextInputEditText regPassword;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final Button signUpPSignUpButton;

  @NonNull
  public final Button signUpPLogInButton;

  /**
   * Private so only bind creates instances, after confirming every child exists.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView, @NonNull TextView loginRegisterTitle,
      @NonNull LinearLayout formContainer, @NonNull TextView emailLabel,
      @NonNull TextView passwordSubText, @NonNull TextInputLayout passwordTextInput,
      @NonNull View regEmailDivider, @NonNull RelativeLayout progressBarContainer,
      @NonNull EditText regEmail, @NonNull View passwordTextInputDivider,
      @NonNull TextInputEditText regPassword, @NonNull RelativeLayout buttonContainer,
      @NonNull Button signUpPSignUpButton, @NonNull Button signUpPLogInButton) {
    this.rootView = rootView;
    this.loginRegisterTitle = loginRegisterTitle;
    this.formContainer = formContainer;
    this.emailLabel = emailLabel;
    this.passwordSubText = passwordSubText;
    this.passwordTextInput = passwordTextInput;
    this.regEmailDivider = regEmailDivider;
    this.progressBarContainer = progressBarContainer;
    this.regEmail = regEmail;
    this.passwordTextInputDivider = passwordTextInputDivider;
    this.regPassword = regPassword;
    this.buttonContainer = buttonContainer;
    this.signUpPSignUpButton = signUpPSignUpButton;
    this.signUpPLogInButton = signUpPLogInButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root has no container layout params
   * until the caller adds it to a view tree.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params during inflation; attaching is done
    // separately below, so bind always gets the layout's root view.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to the view that was not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view. For instance,
    // with register_form and register_divider both absent, the block stops at register_form and
    // the message names it. Lookup order decides which of several missing views is reported.
    missingId: {
      id = R.id.register_title;
      TextView loginRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterTitle == null) {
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
      TextView passwordSubText = ViewBindings.findChildViewById(rootView, id);
      if (passwordSubText == null) {
        break missingId;
      }

      id = R.id.register_email_input_layout;
      TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.register_divider;
      // Declared as plain View, so any view type carrying this id binds. Lookups into narrower
      // types such as TextView or Button instead throw ClassCastException on assignment if the
      // view found has another type.
      View regEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (regEmailDivider == null) {
        break missingId;
      }

      id = R.id.register_password_container;
      RelativeLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.register_legacy_input;
      EditText regEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.register_separator;
      View passwordTextInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputDivider == null) {
        break missingId;
      }

      id = R.id.register_email_input;
      TextInputEditText regPassword = ViewBindings.findChildViewById(rootView, id);
      if (regPassword == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no missing-id check applies. The cast sits
      // between lookups: a wrong root type throws ClassCastException here, after earlier children
      // were found but before the submit and cancel buttons are searched.
      RelativeLayout buttonContainer = (RelativeLayout) rootView;

      id = R.id.register_submit_button;
      Button signUpPSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpPSignUpButton == null) {
        break missingId;
      }

      id = R.id.register_cancel_button;
      Button signUpPLogInButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpPLogInButton == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; rootView and buttonContainer both refer to the
      // same root object.
      return new FragmentRegisterBinding((RelativeLayout) rootView, loginRegisterTitle, formContainer,
          emailLabel, passwordSubText, passwordTextInput, regEmailDivider, progressBarContainer, regEmail,
          passwordTextInputDivider, regPassword, buttonContainer, signUpPSignUpButton, signUpPLogInButton);
    }
    // Entered only through a break; getResourceName gives the package:type/entry name of the id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

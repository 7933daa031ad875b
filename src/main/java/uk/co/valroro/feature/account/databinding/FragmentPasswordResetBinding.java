/*
 * Binds the views of the fragment_password_reset layout to typed final fields. Both inflate
 * overloads create the layout and give its root to bind. bind resolves all twelve children by id
 * in a fixed order and then casts the root to RelativeLayout. A child missing at any step ends the
 * lookups and raises a NullPointerException carrying that view's resource name. The finished
 * object holds only these references, with the root reached through getRoot.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.valroro.feature.account.R;
import uk.co.valroro.theme.widget.text.DTextView;
import uk.co.valroro.view.CroppedImage;

public final class FragmentPasswordResetBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed through getRoot, while the public fields
   * hold its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final DTextView titleText;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final DTextView descriptionText;

  @NonNull
  public final CroppedImage resetPasswordImage;

  @NonNull
  public final ImageView resetPasswordImageOverlay;

  @NonNull
  public final ViewSwitcher contentSwitcher;

  /**
   * Private so that bind is the only place an instance is built, after every view below has been
   * located.
   */
  private FragmentPasswordResetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull TextInputEditText email, @NonNull TextInputLayout passwordInputLayout,
      @NonNull ProgressBar loader, @NonNull DTextView titleText,
      @NonNull LinearLayout formContainer, @NonNull TextView messageText,
      @NonNull DTextView descriptionText, @NonNull CroppedImage resetPasswordImage,
      @NonNull ImageView resetPasswordImageOverlay, @NonNull ViewSwitcher contentSwitcher) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.email = email;
    this.passwordInputLayout = passwordInputLayout;
    this.loader = loader;
    this.titleText = titleText;
    this.formContainer = formContainer;
    this.messageText = messageText;
    this.descriptionText = descriptionText;
    this.resetPasswordImage = resetPasswordImage;
    this.resetPasswordImageOverlay = resetPasswordImageOverlay;
    this.contentSwitcher = contentSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the root is left unattached and without container
   * layout params, so the caller must add getRoot somewhere.
   */
  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still shapes the root's layout
    // params, and bind works on the layout's own root rather than on the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.fragment_password_reset, parent, false);
    // parent is used without a null check on this branch, so true must come with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root view of this layout; its children are found from it, and it is cast to
   * RelativeLayout only after all twelve lookups pass.
   */
  @NonNull
  public static FragmentPasswordResetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to the view that was not found.
    int id;
    // id is set before each lookup so that breaking out leaves it on the failed view. If
    // password_reset_input and password_reset_title were both absent, the block would stop at the
    // input, because it is searched first, and report only that one.
    missingId: {
      id = R.id.password_reset_primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.password_reset_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.password_reset_input;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password_reset_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.password_reset_progress;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.password_reset_title;
      DTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.password_reset_form;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.password_reset_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.password_reset_description;
      DTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.password_reset_header_image;
      CroppedImage resetPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordImage == null) {
        break missingId;
      }

      id = R.id.password_reset_icon;
      ImageView resetPasswordImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordImageOverlay == null) {
        break missingId;
      }

      id = R.id.password_reset_switcher;
      ViewSwitcher contentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (contentSwitcher == null) {
        break missingId;
      }

      // The root cast runs after every lookup, so a missing child is reported as a
      // NullPointerException before a root of the wrong type can raise ClassCastException.
      return new FragmentPasswordResetBinding((RelativeLayout) rootView, primaryButton,
          secondaryButton, email, passwordInputLayout, loader, titleText,
          formContainer, messageText, descriptionText, resetPasswordImage, resetPasswordImageOverlay, contentSwitcher);
    }
    // Only reached by a break; the resource name in package:type/entry form makes the failing id
    // readable in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

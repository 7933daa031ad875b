/*
 * Binds the delete_account_fragment layout to eighteen typed child views plus its ConstraintLayout
 * root. inflate builds the view tree from that layout, optionally adds it to a parent, then hands
 * it to bind. bind looks up each child by id in a fixed order and returns a filled binding only
 * when every lookup succeeds; otherwise it throws a NullPointerException naming the first id it
 * did not find. The public fields are final and set once in the private constructor, so a binding
 * never changes which views it points to.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.account.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class DeleteAccountFragmentBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as ConstraintLayout rather than as a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as ContentLoadingProgressBar, so callers can use its show and hide methods rather than
   * only setting visibility.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  private DeleteAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton firstRadioButton, @NonNull AppToolbar toolbar,
      @NonNull TextView firstTextView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout firstLinearLayout, @NonNull TextView secondTextView,
      @NonNull RadioButton secondRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull TextView thirdTextView, @NonNull LinearLayout secondLinearLayout,
      @NonNull Button firstButton, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull Button secondButton,
      @NonNull ScrollView scrollView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView sixthTextView, @NonNull LinearLayout thirdLinearLayout) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.toolbar = toolbar;
    this.firstTextView = firstTextView;
    this.checkBox = checkBox;
    this.firstLinearLayout = firstLinearLayout;
    this.secondTextView = secondTextView;
    this.secondRadioButton = secondRadioButton;
    this.radioGroup = radioGroup;
    this.thirdTextView = thirdTextView;
    this.secondLinearLayout = secondLinearLayout;
    this.firstButton = firstButton;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.secondButton = secondButton;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.sixthTextView = sixthTextView;
    this.thirdLinearLayout = thirdLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than the parent, which bind
    // needs because it casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.delete_account_fragment, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Any break leaves this block with id set to the id just looked up, so the throw below reports
    // exactly that one.
    missingId: {
      // Example: if both the toolbar and the check box are missing, the radio button passes and
      // the toolbar lookup fails. Only delete_account_toolbar is named, and the check box is never
      // looked up.
      id = R.id.delete_account_first_radio_button;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.delete_account_toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.delete_account_first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.delete_account_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.delete_account_first_linear_layout;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.delete_account_second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.delete_account_second_radio_button;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      // The radio group is looked up after both radio buttons, so a missing group is reported only
      // when both buttons were found.
      id = R.id.delete_account_radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.delete_account_third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.delete_account_second_linear_layout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.delete_account_first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.delete_account_fourth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.delete_account_fifth_text_view;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.delete_account_second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.delete_account_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // If the view under this id is not a ContentLoadingProgressBar, the assignment fails with
      // ClassCastException rather than reaching the missing-id path.
      id = R.id.delete_account_progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.delete_account_sixth_text_view;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.delete_account_third_linear_layout;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DeleteAccountFragmentBinding((ConstraintLayout) rootView, firstRadioButton, toolbar,
          firstTextView, checkBox, firstLinearLayout, secondTextView, secondRadioButton, radioGroup,
          thirdTextView, secondLinearLayout, firstButton, fourthTextView, fifthTextView,
          secondButton, scrollView, progressBar, sixthTextView, thirdLinearLayout);
    }
    // Turns the numeric id into its full resource name, so the message shows which layout entry is
    // missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers handling
    // missing views must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the account onboarding screen typed access to sixteen views of its layout, including the
 * toolbar, the avatar image, the username input views, two circle progress bars and the submit
 * button. Both inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * sixteen children by id in a fixed order, then casts the root to ConstraintLayout. It builds the
 * instance through the private constructor only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.feature.account.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class OnBoardingAccountFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot(). It is cast to ConstraintLayout only at the return in bind, so a root
     * of another type throws ClassCastException after all lookups pass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    /**
     * Unlike contentLayout in the welcome video binding, this is a child found by account_content,
     * not the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * progressBar and avatarProgressBar are both CircleProgressBar but come from different ids,
     * account_progress and progress_bar. Swapping them still compiles and drives the other
     * indicator.
     */
    @NonNull
    public final CircleProgressBar progressBar;

    /**
     * Bound to edit_text and kept separate from textInputEdittext (input_edit_text). Because
     * TextInputEditText extends EditText, either field type-checks where an EditText is expected,
     * so the compiler will not catch one being used for the other.
     */
    @NonNull
    public final EditText editText;

    /**
     * Holds the view with id input_container.
     */
    @NonNull
    public final LinearLayout profileEditContainer;

    @NonNull
    public final CircleProgressBar avatarProgressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextInputEditText textInputEdittext;

    /**
     * Holds the view with id input_layout; bind does not check that input_edit_text sits inside
     * it.
     */
    @NonNull
    public final TextInputLayout usernameLayout;

    /**
     * Holds the view with id description_text. The step walkthrough item binds the same id as
     * descriptionView, and each binding finds it only within its own root.
     */
    @NonNull
    public final TextView usernameError;

    /**
     * Typed as the design library's AppToolbar, so the view at id toolbar must be that class or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final AppToolbar toolbar;

    /**
     * Holds the view with id title_text.
     */
    @NonNull
    public final TextView usernameHint;

    @NonNull
    public final TextView subtitleView;

    /**
     * Typed as Button, so only the Button API is reachable without a further cast.
     */
    @NonNull
    public final Button submit;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout buttonLayout;

    /**
     * Arguments are matched by position only. Four ConstraintLayouts, two CircleProgressBars and
     * three TextViews share types, so a reordered argument still compiles and stores the wrong
     * view in a field.
     */
    private OnBoardingAccountFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage, @NonNull ConstraintLayout contentLayout,
            @NonNull CircleProgressBar progressBar, @NonNull EditText editText,
            @NonNull LinearLayout profileEditContainer, @NonNull CircleProgressBar avatarProgressBar,
            @NonNull NestedScrollView scrollView, @NonNull TextInputEditText textInputEdittext,
            @NonNull TextInputLayout usernameLayout, @NonNull TextView usernameError,
            @NonNull AppToolbar toolbar, @NonNull TextView usernameHint, @NonNull TextView subtitleView,
            @NonNull Button submit, @NonNull ConstraintLayout footerLayout,
            @NonNull ConstraintLayout buttonLayout) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.editText = editText;
        this.profileEditContainer = profileEditContainer;
        this.avatarProgressBar = avatarProgressBar;
        this.scrollView = scrollView;
        this.textInputEdittext = textInputEdittext;
        this.usernameLayout = usernameLayout;
        this.usernameError = usernameError;
        this.toolbar = toolbar;
        this.usernameHint = usernameHint;
        this.subtitleView = subtitleView;
        this.submit = submit;
        this.footerLayout = footerLayout;
        this.buttonLayout = buttonLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardingAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is not yet in any hierarchy.
        return OnBoardingAccountFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static OnBoardingAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns this layout's root, not parent; parent is only used
        // for layout params here.
        View root = inflater.inflate(R.layout.on_boarding_account_fragment, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return OnBoardingAccountFragmentBinding.bind(root);
    }

    @NonNull
    public static OnBoardingAccountFragmentBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. With sixteen lookups in a row, the value at the throw
        // tells which one failed; for example, a missing toolbar leaves R.id.toolbar, and the ids
        // after it are never tried.
        int id;
        // A break from any lookup jumps past the return to the exception code below.
        missingId: {
            id = R.id.account_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.account_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.account_progress;
            CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout profileEditContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (profileEditContainer == null) {
                break missingId;
            }

            // Looked up after input_container. If both progress bar ids are missing, the message
            // names account_progress, because that lookup comes first.
            id = R.id.progress_bar;
            CircleProgressBar avatarProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (avatarProgressBar == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.input_edit_text;
            TextInputEditText textInputEdittext = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputEdittext == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout usernameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (usernameLayout == null) {
                break missingId;
            }

            // usernameError is filled from description_text and usernameHint from title_text
            // below; changing these ids changes which views the fields hold.
            id = R.id.description_text;
            TextView usernameError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (usernameError == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView usernameHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (usernameHint == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.button_layout;
            ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            return new OnBoardingAccountFragmentBinding((ConstraintLayout) rootView, avatarImage,
                    contentLayout, progressBar, editText, profileEditContainer, avatarProgressBar, scrollView,
                    textInputEdittext, usernameLayout, usernameError, toolbar, usernameHint, subtitleView, submit,
                    footerLayout, buttonLayout);
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

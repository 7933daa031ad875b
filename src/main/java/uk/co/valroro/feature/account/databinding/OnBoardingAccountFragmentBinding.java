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

/**
 * Holds the views of the account onboarding layout: sixteen required children plus the root. Each
 * field is non-null once bind returns, since any absent view aborts binding.
 */
public final class OnBoardingAccountFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * progressBar and spinner are both CircleProgressBar but come from different ids,
     * account_progress and progress_bar. Swapping them still compiles and drives the other
     * indicator.
     */
    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final CircleProgressBar spinner;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Filled from the description_text id, not from an id named after the field.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout buttonLayout;

    /**
     * The argument order must match the final call in bind. Neighbouring parameters of the same
     * type, such as the TextViews or the ConstraintLayouts, accept a swap without any compile
     * error.
     */
    private OnBoardingAccountFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout,
            @NonNull CircleProgressBar progressBar, @NonNull EditText editText,
            @NonNull LinearLayout linearLayout, @NonNull CircleProgressBar spinner,
            @NonNull NestedScrollView scrollView, @NonNull TextInputEditText inputEditText,
            @NonNull TextInputLayout inputLayout, @NonNull TextView textView,
            @NonNull AppToolbar toolbar, @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull Button button, @NonNull ConstraintLayout footerLayout,
            @NonNull ConstraintLayout buttonLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.spinner = spinner;
        this.scrollView = scrollView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.textView = textView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.button = button;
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
        return OnBoardingAccountFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static OnBoardingAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.on_boarding_account_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return OnBoardingAccountFragmentBinding.bind(root);
    }

    @NonNull
    public static OnBoardingAccountFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and each stores its id first. With several views absent, only
        // the first is reported, so supplying it may expose the next one on the following run.
        missingId: {
            id = R.id.account_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.account_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.account_progress;
            // Each cast assumes the layout declares that widget class or a subclass under the id.
            // A different widget throws ClassCastException instead of the missing-view error.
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
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            CircleProgressBar spinner = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.input_edit_text;
            TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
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

            // The root is cast rather than looked up, so it must be a ConstraintLayout. Unlike the
            // welcome video binding, contentLayout here is a separate child, looked up through
            // account_content.
            return new OnBoardingAccountFragmentBinding((ConstraintLayout) rootView, imageView,
                    contentLayout, progressBar, editText, linearLayout, spinner, scrollView,
                    inputEditText, inputLayout, textView, toolbar, titleView, subtitleView, button,
                    footerLayout, buttonLayout);
        }
        // Reached only through a break, with id holding the value set just before the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a second profile text input layout, also with a RelativeLayout root. It exposes an
 * EditText, a TextInputLayout with its TextInputEditText, and title and subtitle texts in place of
 * a single label. Both inflate overloads pass the layout root to bind. bind looks up the five
 * children in order and builds the instance only if all are present; otherwise it throws a
 * NullPointerException naming the missing id. It shares the edit_text, input_edit_text and
 * input_layout ids with the other profile input binding, but each binding searches only within its
 * own root.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.valroro.feature.account.R;

public final class ProfileEditTextInputPlainColoursBinding implements ViewBinding {
    /**
     * Returned by getRoot(); bind casts it to RelativeLayout only after all five lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Private, so instances exist only through bind with every view already found.
     */
    private ProfileEditTextInputPlainColoursBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText editText, @NonNull TextInputEditText inputEditText,
            @NonNull TextInputLayout inputLayout, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.editText = editText;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditTextInputPlainColoursBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; placing getRoot() in a hierarchy is up to
        // the caller.
        return ProfileEditTextInputPlainColoursBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditTextInputPlainColoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as this layout's root instead of parent, while parent may
        // still supply layout params.
        View root = inflater.inflate(R.layout.profile_edit_text_input_plain_colours, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return ProfileEditTextInputPlainColoursBinding.bind(root);
    }

    @NonNull
    public static ProfileEditTextInputPlainColoursBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. For example, if title_text is missing but
        // subtitle_text exists, id is R.id.title_text at the throw, and subtitle_text is never
        // searched.
        int id;
        // A failed lookup breaks out of this block, skipping the return and reaching the error
        // path.
        missingId: {
            id = R.id.edit_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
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

            // The RelativeLayout cast happens only here, after all five lookups, so a root of
            // another type throws ClassCastException rather than the missing-view exception.
            return new ProfileEditTextInputPlainColoursBinding((RelativeLayout) rootView, editText,
                    inputEditText, inputLayout, titleView, subtitleView);
        }
        // getResourceName gives the readable name of the failed id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a profile text input layout with a RelativeLayout root to typed fields for a label, a
 * plain EditText, and a TextInputLayout with a TextInputEditText. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the four children by id in order and throws
 * a NullPointerException naming the first id it cannot find.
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

public final class ProfileEditTextInputBinding implements ViewBinding {
    /**
     * Returned by getRoot(). It is cast to RelativeLayout only at the return in bind, so a root of
     * another type throws ClassCastException there.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView labelView;

    /**
     * A separate view from inputEditText (edit_text versus input_edit_text). Since
     * TextInputEditText extends EditText, mixing the two fields up still compiles.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Private; bind is the only way to create an instance, and it passes non-null views only.
     */
    private ProfileEditTextInputBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView labelView, @NonNull EditText editText,
            @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.editText = editText;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds getRoot() to a hierarchy.
        return ProfileEditTextInputBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditTextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns this layout's root rather than parent.
        View root = inflater.inflate(R.layout.profile_edit_text_input, parent, false);
        // A null parent together with attachToParent true fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ProfileEditTextInputBinding.bind(root);
    }

    @NonNull
    public static ProfileEditTextInputBinding bind(@NonNull View rootView) {
        // Keeps the last id tried. After a break it is the missing one; for example, a missing
        // input_layout leaves R.id.input_layout for the message.
        int id;
        missingId: {
            id = R.id.label_text;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // input_edit_text and input_layout are looked up independently; bind does not check
            // that one sits inside the other.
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

            return new ProfileEditTextInputBinding((RelativeLayout) rootView, labelView, editText,
                    inputEditText, inputLayout);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a small button layout rooted at a DRelativeLayout, holding a nested DRelativeLayout, a
 * ProgressBar and a DTextView found under the root. bind looks up the three children by id and
 * throws a NullPointerException naming the first one missing. It returns a binding in which
 * containerLayout and rootView are the same object. FragmentTermsAndPolicyBinding.bind calls it
 * for its included button.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class FragmentWelcomeGetstartedButtonBinding implements ViewBinding {
    @NonNull
    public final DRelativeLayout rootView;

    @NonNull
    public final DRelativeLayout buttonLayout;

    /**
     * Set from the root by a cast, not by lookup, so it equals rootView; buttonLayout is a
     * distinct child of the same type.
     */
    @NonNull
    public final DRelativeLayout containerLayout;

    @NonNull
    public final DTextView buttonText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Three of the five parameters are DRelativeLayout; bind passes them in this order, and
     * swapping them would compile but bind the wrong view.
     */
    public FragmentWelcomeGetstartedButtonBinding(@NonNull DRelativeLayout rootView,
            @NonNull DRelativeLayout buttonLayout, @NonNull ProgressBar progressBar,
            @NonNull DTextView buttonText, @NonNull DRelativeLayout containerLayout) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.containerLayout = containerLayout;
        this.buttonText = buttonText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public DRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomeGetstartedButtonBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id in 'id', so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.m2;
            DRelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.n2;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.o2;
            DTextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            // findChildViewById never matches the root itself, so the root's field comes from this
            // cast, which throws ClassCastException if the root is not a DRelativeLayout.
            DRelativeLayout containerLayout = (DRelativeLayout) rootView;

            return new FragmentWelcomeGetstartedButtonBinding((DRelativeLayout) rootView,
                    buttonLayout, progressBar, buttonText, containerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Function0 that fetches one view from ChangeEmailDialogFragment's layout each time it is invoked.
 * The selector, fixed at construction, decides which view is fetched and what type it is cast to.
 * Nothing is cached, so every call searches the view tree again.
 */
package uk.co.valroro.feature.settings.ui.email;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;

public final class ChangeEmailViewLookup implements Function0 {
    public final int selector;

    public final ChangeEmailDialogFragment fragment;

    public ChangeEmailViewLookup(ChangeEmailDialogFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    // Looks up one of the dialog's views, chosen by selector
    @Override
    public final Object invoke() {
        // requireView throws when the fragment has no view, so invoke works only while the view
        // exists. Selectors above 3, and negative ones, all take the default branch.
        switch (selector) {
            case 0:
                return (TextView) fragment.requireView().findViewById(2131363282);
            case 1:
                return (TextInputEditText) fragment.requireView().findViewById(2131363320);
            case 2:
                return (TextInputLayout) fragment.requireView().findViewById(2131363323);
            case 3:
                return (ViewGroup) fragment.requireView().findViewById(2131362263);
            default:
                return (ViewGroup) fragment.requireView().findViewById(2131362264);
        }
    }
}

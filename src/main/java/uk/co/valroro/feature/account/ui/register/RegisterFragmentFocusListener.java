/*
 * Forwards every focus change to the static RegisterFragment.onFieldFocusChange, with the view and
 * whether it now has focus.
 */
package uk.co.valroro.feature.account.ui.register;

import android.view.View;

public final class RegisterFragmentFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        RegisterFragment.onFieldFocusChange(view, hasFocus);
    }
}

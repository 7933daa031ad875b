/*
 * One listener class serves three password reset controls. The selector fixed at construction
 * decides whether a click focuses the email field, submits the request or dispatches a back press.
 */
package uk.co.valroro.feature.account.ui.passwordreset;

import android.view.View;

public final class PasswordResetClickListener implements View.OnClickListener {
    public final int id;
    public final PasswordResetFragment fragment;

    public PasswordResetClickListener(PasswordResetFragment passwordResetFragment, int i) {
        this.id = i;
        this.fragment = passwordResetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        PasswordResetFragment passwordResetFragment = this.fragment;
        // Any value other than 0 or 1 reaches the back-press handler, so an unknown selector
        // navigates back rather than failing.
        switch (i) {
            case 0:
                passwordResetFragment.focusEmailField(view);
                return;
            case 1:
                passwordResetFragment.submitRequest(view);
                return;
            default:
                passwordResetFragment.dispatchBackPress(view);
                return;
        }
    }
}

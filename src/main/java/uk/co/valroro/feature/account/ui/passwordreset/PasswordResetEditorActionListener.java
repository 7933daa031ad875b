/*
 * Routes keyboard editor actions from a text field to either the password reset fragment or the
 * Giphy activity. The integer id picks the target, and the untyped target is cast to match.
 */
package uk.co.valroro.feature.account.ui.passwordreset;

import android.view.KeyEvent;
import android.widget.TextView;

import uk.co.valroro.feature.gif.ui.GiphyActivity;

public final class PasswordResetEditorActionListener implements TextView.OnEditorActionListener {
    public final int id;
    public final Object target;

    public PasswordResetEditorActionListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.id;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // The returned boolean tells Android whether the action was consumed; false lets
                // the default handling for that action run.
                return PasswordResetFragment.onViewCreated$lambda$5((PasswordResetFragment) obj, textView, i, keyEvent);
            default:
                return GiphyActivity.onCreate$lambda$7$lambda$5((GiphyActivity) obj, textView, i, keyEvent);
        }
    }
}

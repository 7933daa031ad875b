/*
 * A single-argument function whose behaviour is fixed by which of its two constructors is used.
 * (fragment, logOutAction) sets which to 1, for configuring a MessageDialogBuilder. (logOutAction,
 * fragment) sets 0, for handling a DialogInterface click. invoke casts its argument to match and
 * delegates to the corresponding DeletePageDialogs static method.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class DeletePageDialogCallback implements Function1 {
    // 0: handles the dialog action click; 1: sets up the dialog builder.
    public final int which;
    public final Fragment fragment;
    public final LogOutAction logOutAction;

    /**
     * Swapping the two arguments selects the other behaviour, so callers choose the mode by
     * argument order alone.
     */
    public DeletePageDialogCallback(Fragment fragment, LogOutAction logOutAction) {
        this.which = 1;
        this.fragment = fragment;
        this.logOutAction = logOutAction;
    }

    public DeletePageDialogCallback(LogOutAction logOutAction, Fragment fragment) {
        this.which = 0;
        this.logOutAction = logOutAction;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (which) {
            case 0:
                return DeletePageDialogs.onLogOutAction(logOutAction, fragment, (DialogInterface) obj);
            default:
                return DeletePageDialogs.setUpLogOutDialog(fragment, logOutAction, (MessageDialogBuilder) obj);
        }
    }
}

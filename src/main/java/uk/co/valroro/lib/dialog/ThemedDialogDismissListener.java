/*
 * Routes a dialog dismiss to one of three handlers. The target is kept as Object because it is a
 * FragmentActivity for two branches and a ThemedDialog for the third.
 */
package uk.co.valroro.lib.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class ThemedDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int index;
    public final Object target;

    public ThemedDialogDismissListener(Object obj, int i10) {
        this.index = i10;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int index = this.index;
        Object target = this.target;
        // Indexes 0 and 1 cast the target to FragmentActivity; every other value casts it to
        // ThemedDialog. A target of the wrong type throws ClassCastException only when the dialog
        // is dismissed, not at construction.
        switch (index) {
            case 0:
                ThemedDialogExtKt.handleDismiss((FragmentActivity) target, dialogInterface);
                return;
            case 1:
                ThemedDialogExtKt.handleDismissAlt((FragmentActivity) target, dialogInterface);
                return;
            default:
                ThemedDialog.onDialogDismissed((ThemedDialog) target, dialogInterface);
                return;
        }
    }
}

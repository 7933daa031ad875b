/*
 * Routes a dialog cancel to one of two ThemedDialogExtKt handlers, passing the stored activity
 * along with the dialog.
 */
package uk.co.valroro.lib.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class ThemedDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int index;
    public final FragmentActivity activity;

    public ThemedDialogCancelListener(FragmentActivity fragmentActivity, int i10) {
        this.index = i10;
        this.activity = fragmentActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Index 0 calls handleCancel. Any other value calls handleCancelAlt, so 2 or -1 behave
        // exactly like 1.
        switch (this.index) {
            case 0:
                ThemedDialogExtKt.handleCancel(this.activity, dialogInterface);
                return;
            default:
                ThemedDialogExtKt.handleCancelAlt(this.activity, dialogInterface);
                return;
        }
    }
}

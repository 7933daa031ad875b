/*
 * Routes a view click to one of ThemedDialog's two button handlers, passing the stored dialog and
 * AlertDialog along with the clicked view.
 */
package uk.co.valroro.lib.dialog;

import android.app.AlertDialog;
import android.view.View;

public final class ThemedDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ThemedDialog dialog;
    public final AlertDialog alertDialog;

    public ThemedDialogClickListener(ThemedDialog themedDialog, AlertDialog alertDialog, int i10) {
        this.index = i10;
        this.dialog = themedDialog;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 maps to onSecondButtonClicked and any other value to onFirstButtonClicked. The
        // numbering is reversed relative to the button names, so check the index when wiring
        // buttons.
        switch (this.index) {
            case 0:
                ThemedDialog.onSecondButtonClicked(this.dialog, this.alertDialog, view);
                return;
            default:
                ThemedDialog.onFirstButtonClicked(this.dialog, this.alertDialog, view);
                return;
        }
    }
}

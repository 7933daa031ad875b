/*
 * Adapts two finish-dialog steps of EditAccountFragment to the Kotlin Function1 interface: variant
 * 0 passes a MessageDialogBuilder on for building the dialog, and any other variant passes a
 * DialogInterface on for confirmation.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class EditAccountFinishCallback implements Function1 {
    // Selects which finish-dialog callback this instance forwards to
    public final int variant;
    public final EditAccountFragment fragment;

    public EditAccountFinishCallback(EditAccountFragment editAccountFragment, int i) {
        this.variant = i;
        this.fragment = editAccountFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Any variant other than 0 takes the default branch, so the argument must then be a
        // DialogInterface or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                return EditAccountFragment$finishCallback$1.forwardBuildDialog(this.fragment, (MessageDialogBuilder) value);
            default:
                return EditAccountFragment$finishCallback$1.forwardConfirm(this.fragment, (DialogInterface) value);
        }
    }
}

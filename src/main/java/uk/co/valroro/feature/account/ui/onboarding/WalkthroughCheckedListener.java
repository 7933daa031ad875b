/*
 * Serves as one CompoundButton checked-change listener for three unrelated screens, with kind
 * choosing the target. Kind 0 forwards to a walkthrough ViewHolder together with its step, kind 1
 * to ArchiveFolderFragment together with a String, and any other kind to a TextSwitchAdapter
 * ViewHolder together with a Function1.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment;
import uk.co.valroro.lib.dialog.TextSwitchAdapter;

public final class WalkthroughCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which callback this instance forwards to.
    public final int kind;
    /**
     * Receiver of the forwarded call. Its runtime class must match kind: a walkthrough ViewHolder,
     * an ArchiveFolderFragment or a TextSwitchAdapter ViewHolder.
     */
    public final Object owner;
    /**
     * Extra value passed ahead of the button and the checked flag: a WalkthroughStepUI, a String
     * or a Function1, depending on kind.
     */
    public final Object argument;

    public WalkthroughCheckedListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // A mismatched owner or argument is only detected, as a ClassCastException, when the
        // button first changes state, not at construction.
        switch (this.kind) {
            case 0:
                WalkthroughAdapter.ViewHolder.onAgreeChanged((WalkthroughAdapter.ViewHolder) this.owner, (WalkthroughStepUI) this.argument, compoundButton, z);
                return;
            case 1:
                ArchiveFolderFragment.bookmarkCheckedCallback((ArchiveFolderFragment) this.owner, (String) this.argument, compoundButton, z);
                return;
            default:
                TextSwitchAdapter.ViewHolder.onCheckedChanged((TextSwitchAdapter.ViewHolder) this.owner, (Function1) this.argument, compoundButton, z);
                return;
        }
    }
}

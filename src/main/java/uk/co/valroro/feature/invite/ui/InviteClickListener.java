/*
 * Click handler for InviteFragment views, where kind chooses which InviteVmAction the fragment's
 * view model receives.
 */
package uk.co.valroro.feature.invite.ui;

import android.view.View;

public final class InviteClickListener implements View.OnClickListener {
    public final int kind;
    public final InviteFragment fragment;

    public InviteClickListener(InviteFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 sends an action built with 2, and every other kind, negatives included, sends 3.
        // The view model is fetched again on each click rather than kept.
        switch (this.kind) {
            case 0: {
                InviteFragmentVM vm = this.fragment.getViewModel();
                vm.perform(new InviteVmAction(vm, 2));
                return;
            }
            default: {
                InviteFragmentVM vm = this.fragment.getViewModel();
                vm.perform(new InviteVmAction(vm, 3));
                return;
            }
        }
    }
}

/*
 * One listener class serves two DeleteAccountFragment buttons. The which code passed at
 * construction decides which fragment handler runs on click.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import android.view.View;

public final class DeleteAccountClickListener implements View.OnClickListener {
    // Selects which fragment handler this shared listener forwards to.
    public final int which;
    public final DeleteAccountFragment fragment;

    public DeleteAccountClickListener(DeleteAccountFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                fragment.onDeleteMyAccountClick();
                return;
            // Every value other than 0, not only 1, reaches the keep-account handler.
            default:
                fragment.onKeepAccountClick();
                return;
        }
    }
}

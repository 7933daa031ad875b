/*
 * Lets one listener class serve two buttons of the magic link fragment: the index fixed at
 * construction picks which static fragment handler each click goes to.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import android.view.View;

// Routes a click to one of two fragment handlers, chosen by index.
public final class MagicLinkClickListener implements View.OnClickListener {
    public final int index;
    public final MagicLinkFragment fragment;

    public MagicLinkClickListener(MagicLinkFragment magicLinkFragment, int i) {
        this.index = i;
        this.fragment = magicLinkFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MagicLinkFragment magicLinkFragment = this.fragment;
        // Only 0 selects submit; any other value, negative ones included, goes to resend.
        switch (i) {
            case 0:
                MagicLinkFragment.onSubmitClick(magicLinkFragment, view);
                return;
            default:
                MagicLinkFragment.onResendClick(magicLinkFragment, view);
                return;
        }
    }
}

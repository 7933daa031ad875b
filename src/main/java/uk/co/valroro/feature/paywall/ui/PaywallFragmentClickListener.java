/*
 * Routes clicks on paywall screen views to one of four static PaywallFragment handlers, chosen by
 * the kind given to the constructor. The clicked view is passed through unchanged.
 */
package uk.co.valroro.feature.paywall.ui;

import android.view.View;

/* Click listener of the paywall screen; kind selects which fragment handler runs. */
public final class PaywallFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final PaywallFragment fragment;

    public PaywallFragmentClickListener(PaywallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PaywallFragment fragment = this.fragment;
        // Kinds 0, 1 and 2 map to close, join and log in. Every other value, including negative
        // ones, reaches the restore handler.
        switch (kind) {
            case 0:
                PaywallFragment.onCloseClicked(fragment, view);
                return;
            case 1:
                PaywallFragment.onJoinClicked(fragment, view);
                return;
            case 2:
                PaywallFragment.onLogInClicked(fragment, view);
                return;
            default:
                PaywallFragment.onRestoreClicked(fragment, view);
                return;
        }
    }
}

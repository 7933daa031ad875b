/*
 * Serves as a single View.OnClickListener type for two SetupAccountFragment buttons: variant 0
 * forwards clicks to onAvatarClicked, any other variant to onSubmitClick, always passing the
 * clicked view.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.view.View;

public final class SetupAccountClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to
    public final int variant;
    public final SetupAccountFragment fragment;

    public SetupAccountClickListener(SetupAccountFragment setupAccountFragment, int i) {
        this.variant = i;
        this.fragment = setupAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after forwarding, so only one handler runs per click.
        switch (this.variant) {
            case 0:
                SetupAccountFragment.onAvatarClicked(this.fragment, view);
                return;
            default:
                SetupAccountFragment.onSubmitClick(this.fragment, view);
                return;
        }
    }
}

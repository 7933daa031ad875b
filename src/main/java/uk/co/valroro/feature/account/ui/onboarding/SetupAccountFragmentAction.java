/*
 * Turns four SetupAccountFragment helpers into Kotlin Function0 suppliers, each called with only
 * the fragment and returning whatever that helper builds.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function0;

public final class SetupAccountFragmentAction implements Function0 {
    // Selects which fragment action this instance forwards to
    public final int variant;
    public final SetupAccountFragment fragment;

    public SetupAccountFragmentAction(SetupAccountFragment setupAccountFragment, int i) {
        this.variant = i;
        this.fragment = setupAccountFragment;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 2 are matched exactly, while 3 and any other value fall to
        // createColorFamilyFor.
        switch (this.variant) {
            case 0:
                return SetupAccountFragment.createDrawablesFamilyFor(this.fragment);
            case 1:
                return SetupAccountFragment.getDimmedColorFor(this.fragment);
            case 2:
                return SetupAccountFragment.snackbarsOf(this.fragment);
            default:
                return SetupAccountFragment.createColorFamilyFor(this.fragment);
        }
    }
}

/*
 * Wraps two EditAccountFragment handlers as Kotlin Function1 objects that also carry a Snackbars
 * instance. Variant 0 handles an EditAccountViewModel.State, and any other variant handles an
 * EditAccountViewModel.OnUpdate; each is forwarded together with the fragment and the snackbars.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.ui.Snackbars;

public final class EditAccountSnackbarCallback implements Function1 {
    // Selects which fragment callback this instance forwards to
    public final int variant;
    public final EditAccountFragment fragment;
    public final Snackbars snackbars;

    public EditAccountSnackbarCallback(EditAccountFragment fragment, Snackbars snackbars, int i) {
        this.variant = i;
        this.fragment = fragment;
        this.snackbars = snackbars;
    }

    @Override
    public final Object invoke(Object it) {
        // The variant fixed at construction decides the cast, so passing a State to a non-zero
        // variant, or an OnUpdate to variant 0, throws ClassCastException.
        switch (this.variant) {
            case 0:
                Snackbars snackbars = this.snackbars;
                EditAccountViewModel.State state = (EditAccountViewModel.State) it;
                return EditAccountFragment.onStateChanged(this.fragment, snackbars, state);
            default:
                Snackbars snackbars2 = this.snackbars;
                EditAccountViewModel.OnUpdate onUpdate = (EditAccountViewModel.OnUpdate) it;
                return EditAccountFragment.onAccountUpdated(this.fragment, snackbars2, onUpdate);
        }
    }
}

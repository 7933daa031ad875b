/*
 * A no-argument function that forwards to one of three static DeleteAccountFragment helpers,
 * chosen by which. 0 creates the view model, 1 sets up the confirmation field, and any other value
 * creates the scrollable content. The helper's return value is passed back unchanged.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import kotlin.jvm.functions.Function0;

public final class DeleteAccountThunk implements Function0 {
    // Selects which fragment function this shared thunk forwards to.
    public final int which;
    public final DeleteAccountFragment fragment;

    public DeleteAccountThunk(DeleteAccountFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                return DeleteAccountFragment.createViewModel(fragment);
            case 1:
                return DeleteAccountFragment.setUpConfirmationField(fragment);
            // Every code other than 0 and 1 lands here.
            default:
                return DeleteAccountFragment.createScrollableContent(fragment);
        }
    }
}

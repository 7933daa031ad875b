/*
 * Turns one of nine RegisterFragment static handlers into a Kotlin Function1, picked by the id
 * fixed at construction. The handler receives the stored fragment and the incoming value cast to
 * its expected type, and its return value is passed back.
 */
package uk.co.valroro.feature.account.ui.register;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.ui.openid.SSOAuthenticator;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class RegisterFragmentCallback implements Function1 {
    public final int classId;
    public final RegisterFragment fragment;

    // classId selects which fragment callback this instance forwards to
    @Override
    public final Object invoke(Object value) {
        // Ids 0 to 7 each pick one handler, and any other id reaches onRegisterError. Ids 2 and 4
        // both cast to Boolean, so swapping them still runs but reaches the other handler. For any
        // other mismatch, a value of the wrong type fails the cast with ClassCastException.
        switch (this.classId) {
            case 0:
                return RegisterFragment.onFormMode(this.fragment, (RegisterViewModel.FormMode) value);
            case 1:
                return RegisterFragment.onError(this.fragment, (Throwable) value);
            case 2:
                return RegisterFragment.onBooleanState(this.fragment, (Boolean) value);
            case 3:
                return RegisterFragment.onIntegerValue(this.fragment, (Integer) value);
            case 4:
                return RegisterFragment.onBooleanChanged(this.fragment, (Boolean) value);
            case 5:
                return RegisterFragment.onAuthResult(this.fragment, (SSOAuthenticator.AuthResult) value);
            case 6:
                return RegisterFragment.onMessageDialog(this.fragment, (MessageDialogBuilder) value);
            case 7:
                return RegisterFragment.onAccount(this.fragment, (Account) value);
            default:
                return RegisterFragment.onRegisterError(this.fragment, (RegisterError) value);
        }
    }

    public RegisterFragmentCallback(RegisterFragment registerFragment, int i) {
        this.classId = i;
        this.fragment = registerFragment;
    }
}

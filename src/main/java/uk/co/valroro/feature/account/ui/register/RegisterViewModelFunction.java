/*
 * Adapts RegisterViewModel's static callbacks to a single Kotlin one-argument function type, so
 * one class can stand in for eight different lambdas. Each instance fixes a view model and an
 * index when it is constructed. invoke casts its untyped argument to the type the chosen callback
 * expects and forwards it together with the view model.
 */
package uk.co.valroro.feature.account.ui.register;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.auth.AuthenticationToken;

// Dispatches to the RegisterViewModel callback selected by index
public final class RegisterViewModelFunction implements Function1 {
    /**
     * Picks the callback in invoke. Values 0 to 6 each have their own case, and any other value,
     * including a negative one, reaches trackMagicLinkAction.
     */
    public final int index;
    public final RegisterViewModel viewModel;

    public RegisterViewModelFunction(RegisterViewModel registerViewModel, int index) {
        this.index = index;
        this.viewModel = registerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        RegisterViewModel registerViewModel = this.viewModel;
        switch (i) {
            case 0:
                // The argument's type must match the index. For example, passing an Account when
                // index is 0 throws ClassCastException on this cast.
                return RegisterViewModel.onRegisterError(registerViewModel, (Throwable) obj);
            case 1:
                return RegisterViewModel.restoreAndRegisterSubscriptionsAction(registerViewModel, (AuthenticationToken) obj);
            case 2:
                return RegisterViewModel.onAccountRegistered(registerViewModel, (Account) obj);
            case 3:
                return RegisterViewModel.onRegisterRequestError(registerViewModel, (Throwable) obj);
            case 4:
                return RegisterViewModel.getFormModeFor(registerViewModel, (Configuration) obj);
            case 5:
                return RegisterViewModel.onSaveError(registerViewModel, (Throwable) obj);
            case 6:
                return RegisterViewModel.onRegisterTokenRestore(registerViewModel, (AuthenticationToken) obj);
            default:
                return RegisterViewModel.trackMagicLinkAction(registerViewModel, (AuthenticationToken) obj);
        }
    }
}

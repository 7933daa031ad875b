/*
 * Dagger members injector that fills RegisterFragment's loginErrors field. injectMembers draws one
 * LoginErrors from the provider and passes it to the static injectLoginErrors, which writes the
 * field directly. The field must therefore stay reachable from this package and keep the name
 * recorded in InjectedFieldSignature.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
    private final Provider<LoginErrors> loginErrorsProvider;

    public RegisterFragment_MembersInjector(Provider<LoginErrors> loginErrorsProvider) {
        this.loginErrorsProvider = loginErrorsProvider;
    }

    public static MembersInjector<RegisterFragment> create(
            Provider<LoginErrors> loginErrorsProvider) {
        return new RegisterFragment_MembersInjector(loginErrorsProvider);
    }

    @Override
    public void injectMembers(RegisterFragment instance) {
        // A fresh value is drawn on every call, so injecting the same fragment twice replaces the
        // field with whatever the provider returns next.
        injectLoginErrors(instance, loginErrorsProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.register.RegisterFragment.loginErrors")
    public static void injectLoginErrors(RegisterFragment instance, LoginErrors loginErrors) {
        instance.loginErrors = loginErrors;
    }
}

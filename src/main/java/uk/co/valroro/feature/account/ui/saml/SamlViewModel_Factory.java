/*
 * Builds SamlViewModel instances for Dagger from two providers, one for a String and one for a
 * LoginDataVault. get asks each provider for a value on every call and passes the values to the
 * constructor in that order. newInstance lets callers build a view model directly.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.auth.LoginDataVault;

/**
 * The qualifier metadata records ServerUrl as a qualifier used by this binding's dependencies. The
 * empty scope metadata means no scope is applied.
 */
@DaggerGenerated
@QualifierMetadata("uk.co.valroro.lib.network.ServerUrl")
@ScopeMetadata
public final class SamlViewModel_Factory implements Factory<SamlViewModel> {
    private final Provider<LoginDataVault> loginDataVaultProvider;
    private final Provider<String> stringProvider;

    public SamlViewModel_Factory(Provider<String> stringProvider2, Provider<LoginDataVault> loginDataVaultProvider2) {
        this.stringProvider = stringProvider2;
        this.loginDataVaultProvider = loginDataVaultProvider2;
    }

    public static SamlViewModel_Factory create(Provider<String> stringProvider2, Provider<LoginDataVault> loginDataVaultProvider2) {
        return new SamlViewModel_Factory(stringProvider2, loginDataVaultProvider2);
    }

    public static SamlViewModel newInstance(String str, LoginDataVault loginDataVault) {
        return new SamlViewModel(str, loginDataVault);
    }

    @Override
    public SamlViewModel get() {
        return newInstance(this.stringProvider.get(), this.loginDataVaultProvider.get());
    }
}

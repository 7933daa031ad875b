/*
 * Dagger factory that builds SSOViewModel from six providers: the Application, configuration
 * lookup, OpenidConnect, OpenidRequestFactory, LoginDataVault and AuthorizationServiceFactory. The
 * constructor only stores the providers. get resolves all six and passes them to newInstance,
 * which calls the SSOViewModel constructor. No instance is cached, so every get produces a new
 * view model.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SSOViewModel_Factory implements Factory<SSOViewModel> {
    /**
     * Fields are listed alphabetically, not in constructor order. The order that matters is the
     * parameter order shared by the constructor, create and newInstance.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider;
    private final Provider<GetConfiguration> configurationProvider;
    private final Provider<LoginDataVault> loginDataVaultProvider;
    private final Provider<OpenidConnect> openidConnectProvider;
    private final Provider<OpenidRequestFactory> openidRequestFactoryProvider;

    public SSOViewModel_Factory(Provider<Application> applicationProvider, Provider<GetConfiguration> configurationProvider, Provider<OpenidConnect> openidConnectProvider, Provider<OpenidRequestFactory> openidRequestFactoryProvider, Provider<LoginDataVault> loginDataVaultProvider, Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider) {
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
        this.openidConnectProvider = openidConnectProvider;
        this.openidRequestFactoryProvider = openidRequestFactoryProvider;
        this.loginDataVaultProvider = loginDataVaultProvider;
        this.authorizationServiceFactoryProvider = authorizationServiceFactoryProvider;
    }

    @Override // javax.inject.Provider
    public SSOViewModel get() {
        // Each provider is called once per get, in the order newInstance takes its parameters. If
        // any provider throws, no view model is built and the exception reaches the caller.
        return newInstance(this.applicationProvider.get(), this.configurationProvider.get(), this.openidConnectProvider.get(), this.openidRequestFactoryProvider.get(), this.loginDataVaultProvider.get(), this.authorizationServiceFactoryProvider.get());
    }

    /**
     * Static counterpart to the constructor with the same six-provider order. Storing providers
     * rather than values means each dependency is resolved anew whenever get runs.
     */
    public static SSOViewModel_Factory create(Provider<Application> applicationProvider, Provider<GetConfiguration> configurationProvider, Provider<OpenidConnect> openidConnectProvider, Provider<OpenidRequestFactory> openidRequestFactoryProvider, Provider<LoginDataVault> loginDataVaultProvider, Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider) {
        return new SSOViewModel_Factory(applicationProvider, configurationProvider, openidConnectProvider, openidRequestFactoryProvider, loginDataVaultProvider, authorizationServiceFactoryProvider);
    }

    /**
     * For callers that already hold all six dependencies: it skips the providers and calls the
     * SSOViewModel constructor directly.
     */
    public static SSOViewModel newInstance(Application application, GetConfiguration getConfiguration, OpenidConnect openidConnect, OpenidRequestFactory openidRequestFactory, LoginDataVault loginDataVault, AuthorizationServiceFactory authorizationServiceFactory) {
        return new SSOViewModel(application, getConfiguration, openidConnect, openidRequestFactory, loginDataVault, authorizationServiceFactory);
    }
}

/*
 * Dagger factory that assembles an OpenidRequestFactory from three providers: the app
 * configuration, the redirect URI check and the service-configuration fetcher. It keeps only the
 * providers, so nothing is resolved until get runs, and each get produces a new
 * OpenidRequestFactory.
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenidRequestFactory_Factory implements Factory<OpenidRequestFactory> {
    /**
     * Fields are declared in a different order from the constructor parameters. Only the parameter
     * order (configuration, redirect check, fetcher) matters to callers, and create and
     * newInstance share it.
     */
    private final Provider<CheckRedirectUri> checkRedirectUriProvider;
    private final Provider<FetchAuthServiceConfiguration> fetchAuthServiceConfigurationProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;

    public OpenidRequestFactory_Factory(Provider<GetConfiguration> getConfigurationProvider, Provider<CheckRedirectUri> checkRedirectUriProvider, Provider<FetchAuthServiceConfiguration> fetchAuthServiceConfigurationProvider) {
        this.getConfigurationProvider = getConfigurationProvider;
        this.checkRedirectUriProvider = checkRedirectUriProvider;
        this.fetchAuthServiceConfigurationProvider = fetchAuthServiceConfigurationProvider;
    }

    @Override // javax.inject.Provider
    public OpenidRequestFactory get() {
        // Arguments follow the order newInstance declares. All three have distinct types, so
        // swapping any two would fail to compile rather than silently miswire.
        return newInstance(this.getConfigurationProvider.get(), this.checkRedirectUriProvider.get(), this.fetchAuthServiceConfigurationProvider.get());
    }

    /**
     * Static counterpart to the constructor that takes the same three providers in the same order,
     * without calling any of them.
     */
    public static OpenidRequestFactory_Factory create(Provider<GetConfiguration> getConfigurationProvider, Provider<CheckRedirectUri> checkRedirectUriProvider, Provider<FetchAuthServiceConfiguration> fetchAuthServiceConfigurationProvider) {
        return new OpenidRequestFactory_Factory(getConfigurationProvider, checkRedirectUriProvider, fetchAuthServiceConfigurationProvider);
    }

    /**
     * Direct construction for callers that already hold all three dependencies.
     */
    public static OpenidRequestFactory newInstance(GetConfiguration getConfiguration, CheckRedirectUri checkRedirectUri, FetchAuthServiceConfiguration fetchAuthServiceConfiguration) {
        return new OpenidRequestFactory(getConfiguration, checkRedirectUri, fetchAuthServiceConfiguration);
    }
}

/*
 * Supplies NetworkGetTermsPolicyState objects to Dagger's generated graph. It holds one provider
 * for ObserveAccount and one for GetConfiguration. get() asks each provider for a value and hands
 * both to newInstance, which runs the constructor, so every get() call builds a new object. create
 * only wraps the providers and fetches nothing until get() runs.
 */
package uk.co.valroro.feature.account.data.policy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetTermsPolicyState_Factory implements Factory<NetworkGetTermsPolicyState> {
    private final Provider<ObserveAccount> observeAccountProvider;

    private final Provider<GetConfiguration> configurationProvider;

    public NetworkGetTermsPolicyState_Factory(Provider<ObserveAccount> observeAccountProvider,
            Provider<GetConfiguration> configurationProvider) {
        this.observeAccountProvider = observeAccountProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public NetworkGetTermsPolicyState get() {
        // Providers are asked in constructor order, account first and then configuration; a
        // provider that throws stops the build before the constructor runs.
        return newInstance(observeAccountProvider.get(), configurationProvider.get());
    }

    public static NetworkGetTermsPolicyState_Factory create(
            Provider<ObserveAccount> observeAccountProvider,
            Provider<GetConfiguration> configurationProvider) {
        return new NetworkGetTermsPolicyState_Factory(observeAccountProvider, configurationProvider);
    }

    public static NetworkGetTermsPolicyState newInstance(ObserveAccount observeAccount,
            GetConfiguration configuration) {
        return new NetworkGetTermsPolicyState(observeAccount, configuration);
    }
}

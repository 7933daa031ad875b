/*
 * Supplies ReportLegalDocuments objects to Dagger. get() takes a Retrofit and a GetConfiguration
 * from the stored providers and passes them to newInstance, which calls the constructor, so each
 * call gives a new object.
 */
package uk.co.valroro.feature.account.data.policy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportLegalDocuments_Factory implements Factory<ReportLegalDocuments> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<GetConfiguration> configurationProvider;

    public ReportLegalDocuments_Factory(Provider<Retrofit> retrofitProvider,
            Provider<GetConfiguration> configurationProvider) {
        this.retrofitProvider = retrofitProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ReportLegalDocuments get() {
        // The Retrofit provider is asked before the configuration provider, matching the
        // constructor's parameter order.
        return newInstance(retrofitProvider.get(), configurationProvider.get());
    }

    public static ReportLegalDocuments_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<GetConfiguration> configurationProvider) {
        return new ReportLegalDocuments_Factory(retrofitProvider, configurationProvider);
    }

    /**
     * Static entry point for callers that already hold both dependencies and need no providers.
     */
    public static ReportLegalDocuments newInstance(Retrofit retrofit,
            GetConfiguration configuration) {
        return new ReportLegalDocuments(retrofit, configuration);
    }
}

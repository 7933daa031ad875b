/*
 * Dagger factory that builds an OpenidConnect from a GetConfiguration and a Retrofit, each pulled
 * from its own provider.
 */
package uk.co.valroro.feature.account.ui.openid;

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
public final class OpenidConnect_Factory implements Factory<OpenidConnect> {
    /**
     * Kept as providers rather than values, so both dependencies are resolved only when get runs
     * and again on every call.
     */
    private final Provider<GetConfiguration> configurationProvider;
    private final Provider<Retrofit> retrofitProvider;

    public OpenidConnect_Factory(Provider<GetConfiguration> configurationProvider, Provider<Retrofit> retrofitProvider) {
        this.configurationProvider = configurationProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override // javax.inject.Provider
    public OpenidConnect get() {
        // Providers are read in parameter order, configuration first and then Retrofit. Each get
        // yields a new OpenidConnect built from whatever those providers return at that moment.
        return newInstance(this.configurationProvider.get(), this.retrofitProvider.get());
    }

    /**
     * Static counterpart to the constructor; it stores the two providers without calling either.
     */
    public static OpenidConnect_Factory create(Provider<GetConfiguration> configurationProvider, Provider<Retrofit> retrofitProvider) {
        return new OpenidConnect_Factory(configurationProvider, retrofitProvider);
    }

    /**
     * Bypasses the providers for callers that already hold both dependencies and calls the
     * constructor directly.
     */
    public static OpenidConnect newInstance(GetConfiguration configuration, Retrofit retrofit) {
        return new OpenidConnect(configuration, retrofit);
    }
}

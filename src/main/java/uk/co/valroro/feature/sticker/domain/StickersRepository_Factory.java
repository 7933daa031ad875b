/*
 * Exposes StickersRepository through Dagger's Factory interface; get builds a new repository from the
 * Retrofit, GetConfiguration and StickersConverter providers.
 */
package uk.co.valroro.feature.sticker.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.sticker.data.StickersConverter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StickersRepository_Factory implements Factory<StickersRepository> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<StickersConverter> converterProvider;

    public StickersRepository_Factory(Provider<Retrofit> retrofitProvider,
            Provider<GetConfiguration> getConfigurationProvider,
            Provider<StickersConverter> converterProvider) {
        this.retrofitProvider = retrofitProvider;
        this.getConfigurationProvider = getConfigurationProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public final StickersRepository get() {
        return newInstance(retrofitProvider.get(), getConfigurationProvider.get(), converterProvider.get());
    }

    public static StickersRepository_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<GetConfiguration> getConfigurationProvider,
            Provider<StickersConverter> converterProvider) {
        return new StickersRepository_Factory(retrofitProvider, getConfigurationProvider, converterProvider);
    }

    public static StickersRepository newInstance(Retrofit retrofit, GetConfiguration getConfiguration,
            StickersConverter converter) {
        return new StickersRepository(retrofit, getConfiguration, converter);
    }
}

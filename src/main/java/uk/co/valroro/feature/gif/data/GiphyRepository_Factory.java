/*
 * Dagger factory that assembles a GiphyRepository from a Retrofit instance, a GiphyKey.Provider
 * and a GiphyConverter, each reached through its own Provider. get() pulls one value from each
 * provider in that order and hands them to newInstance, which passes them to the repository
 * constructor in the same order. create() always wraps the given providers in a new factory
 * instead of sharing one.
 */
package uk.co.valroro.feature.gif.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.gif.domain.GiphyKey;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiphyRepository_Factory implements Factory<GiphyRepository> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<GiphyKey.Provider> keyProviderProvider;

    private final Provider<GiphyConverter> converterProvider;

    public GiphyRepository_Factory(Provider<Retrofit> retrofitProvider,
                                   Provider<GiphyKey.Provider> keyProviderProvider,
                                   Provider<GiphyConverter> converterProvider) {
        this.retrofitProvider = retrofitProvider;
        this.keyProviderProvider = keyProviderProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public GiphyRepository get() {
        // Nothing is cached here, so every call builds a new GiphyRepository, even when the
        // providers hand back shared dependencies.
        return newInstance(retrofitProvider.get(), keyProviderProvider.get(), converterProvider.get());
    }

    public static GiphyRepository_Factory create(Provider<Retrofit> retrofitProvider,
                                                 Provider<GiphyKey.Provider> keyProviderProvider,
                                                 Provider<GiphyConverter> converterProvider) {
        return new GiphyRepository_Factory(retrofitProvider, keyProviderProvider, converterProvider);
    }

    public static GiphyRepository newInstance(Retrofit retrofit, GiphyKey.Provider keyProvider,
                                              GiphyConverter converter) {
        return new GiphyRepository(retrofit, keyProvider, converter);
    }
}

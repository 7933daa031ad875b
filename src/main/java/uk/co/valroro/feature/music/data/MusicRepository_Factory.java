/*
 * Dagger factory that assembles a MusicRepository from a Retrofit instance, a GsonBuilder, a
 * MusicConverters and a GetPaywall, each taken from its own provider. The annotations record a
 * Singleton scope and the BaseGsonBuilder qualifier for the component, but get() itself never
 * caches: every call pulls all four dependencies and constructs a new repository.
 */
package uk.co.valroro.feature.music.data;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("uk.co.valroro.lib.network.BaseGsonBuilder")
@DaggerGenerated
public final class MusicRepository_Factory implements Factory<MusicRepository> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<GsonBuilder> gsonBuilderProvider;

    private final Provider<MusicConverters> converthersProvider;

    private final Provider<GetPaywall> paywallProvider;

    public MusicRepository_Factory(Provider<Retrofit> retrofitProvider,
            Provider<GsonBuilder> gsonBuilderProvider,
            Provider<MusicConverters> converthersProvider, Provider<GetPaywall> paywallProvider) {
        this.retrofitProvider = retrofitProvider;
        this.gsonBuilderProvider = gsonBuilderProvider;
        this.converthersProvider = converthersProvider;
        this.paywallProvider = paywallProvider;
    }

    @Override
    public MusicRepository get() {
        // Java evaluates arguments left to right, so dependencies are fetched in this order, and a
        // provider that throws stops construction before the later providers are asked.
        return newInstance(retrofitProvider.get(), gsonBuilderProvider.get(), converthersProvider.get(), paywallProvider.get());
    }

    public static MusicRepository_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<GsonBuilder> gsonBuilderProvider,
            Provider<MusicConverters> converthersProvider, Provider<GetPaywall> paywallProvider) {
        return new MusicRepository_Factory(retrofitProvider, gsonBuilderProvider, converthersProvider, paywallProvider);
    }

    /**
     * Constructs directly from ready dependencies without any provider; get() delegates to this
     * step.
     */
    public static MusicRepository newInstance(Retrofit retrofit, GsonBuilder gsonBuilder,
            MusicConverters converthers, GetPaywall paywall) {
        return new MusicRepository(retrofit, gsonBuilder, converthers, paywall);
    }
}

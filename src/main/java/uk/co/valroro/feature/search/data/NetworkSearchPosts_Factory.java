/*
 * Dagger factory for NetworkSearchPosts that combines three providers: Retrofit, PostsConverter
 * and GetPaywall. Each get call resolves the three providers and passes them to newInstance, which
 * constructs a new NetworkSearchPosts; create only wraps the providers.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.domain.PostsConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkSearchPosts_Factory implements Factory<NetworkSearchPosts> {
  // These are held as providers, so they are resolved on every get call rather than once when the
  // factory is made.
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PostsConverter> converterProvider;

  private final Provider<GetPaywall> paywallProvider;

  public NetworkSearchPosts_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PostsConverter> converterProvider, Provider<GetPaywall> paywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.converterProvider = converterProvider;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public NetworkSearchPosts get() {
    return newInstance(retrofitProvider.get(), converterProvider.get(), paywallProvider.get());
  }

  public static NetworkSearchPosts_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PostsConverter> converterProvider, Provider<GetPaywall> paywallProvider) {
    return new NetworkSearchPosts_Factory(retrofitProvider, converterProvider, paywallProvider);
  }

  // Usable without providers when the retrofit, converter and paywall are already resolved.
  public static NetworkSearchPosts newInstance(Retrofit retrofit, PostsConverter converter,
      GetPaywall paywall) {
    return new NetworkSearchPosts(retrofit, converter, paywall);
  }
}

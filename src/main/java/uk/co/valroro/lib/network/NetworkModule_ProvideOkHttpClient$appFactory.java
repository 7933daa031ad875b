// Dagger factory for uk.co.valroro.lib.network.NetworkModule.provideOkHttpClient$app, under the name the generated component calls.
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata({"uk.co.valroro.lib.network.BaseGsonBuilder", "uk.co.valroro.lib.network.ServerUrl"})
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NetworkModule_ProvideOkHttpClient$appFactory implements Factory<okhttp3.OkHttpClient> {
  // The OkHttpClientFactory is not fetched when the factory is built. Each get() asks this
  // provider for it.
  private final Provider<uk.co.valroro.lib.network.OkHttpClientFactory> p0Provider;

  public NetworkModule_ProvideOkHttpClient$appFactory(Provider<uk.co.valroro.lib.network.OkHttpClientFactory> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Each get() fetches a fresh OkHttpClientFactory value from its provider and passes it on.
    // Whether that is the same object each time depends on how the provider is scoped.
    return provideOkHttpClient$app(p0Provider.get());
  }

  // The generated component builds the factory through this method rather than the constructor,
  // handing over the OkHttpClientFactory provider it holds.
  public static NetworkModule_ProvideOkHttpClient$appFactory create(Provider<uk.co.valroro.lib.network.OkHttpClientFactory> p0Provider) {
    return new NetworkModule_ProvideOkHttpClient$appFactory(p0Provider);
  }

  public static okhttp3.OkHttpClient provideOkHttpClient$app(uk.co.valroro.lib.network.OkHttpClientFactory p0) {
    // The static form lets callers pass an OkHttpClientFactory directly, with no factory instance.
    // A null result from NetworkModule throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.lib.network.NetworkModule.INSTANCE.provideOkHttpClient$app(p0));
  }
}

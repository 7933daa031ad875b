// Dagger factory for uk.co.valroro.lib.network.NetworkModule.provideRetrofit$app, under the name the generated component calls.
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata({"uk.co.valroro.lib.network.BaseGsonBuilder", "uk.co.valroro.lib.network.ServerUrl"})
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NetworkModule_ProvideRetrofit$appFactory implements Factory<retrofit2.Retrofit> {
  // The three providers follow the module method's parameter order: the String first, then the
  // OkHttpClient, then the Gson.
  private final Provider<java.lang.String> p0Provider;
  private final Provider<okhttp3.OkHttpClient> p1Provider;
  private final Provider<com.google.gson.Gson> p2Provider;

  public NetworkModule_ProvideRetrofit$appFactory(Provider<java.lang.String> p0Provider, Provider<okhttp3.OkHttpClient> p1Provider, Provider<com.google.gson.Gson> p2Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // All three providers are read on every get(), in p0, p1, p2 order. So building the
    // OkHttpClient or the Gson happens here, not when the factory is created.
    return provideRetrofit$app(p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  // The component passes one provider per module parameter, in the same order as the constructor.
  public static NetworkModule_ProvideRetrofit$appFactory create(Provider<java.lang.String> p0Provider, Provider<okhttp3.OkHttpClient> p1Provider, Provider<com.google.gson.Gson> p2Provider) {
    return new NetworkModule_ProvideRetrofit$appFactory(p0Provider, p1Provider, p2Provider);
  }

  public static retrofit2.Retrofit provideRetrofit$app(java.lang.String p0, okhttp3.OkHttpClient p1, com.google.gson.Gson p2) {
    // The arguments reach NetworkModule unchanged. A null Retrofit from the module ends in an
    // exception here rather than in the caller.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.lib.network.NetworkModule.INSTANCE.provideRetrofit$app(p0, p1, p2));
  }
}

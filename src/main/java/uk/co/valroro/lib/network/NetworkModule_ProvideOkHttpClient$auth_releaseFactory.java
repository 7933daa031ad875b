/*
 * Obtains an OkHttpClientFactory from its Provider and hands it to
 * NetworkModule.INSTANCE.provideOkHttpClient, failing on a null client. Nothing is stored between
 * calls, so each get() queries the provider and calls the module again.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideOkHttpClient$auth_releaseFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientFactory> factoryProvider;

  public NetworkModule_ProvideOkHttpClient$auth_releaseFactory(
      Provider<OkHttpClientFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(factoryProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$auth_releaseFactory create(
      Provider<OkHttpClientFactory> factoryProvider) {
    return new NetworkModule_ProvideOkHttpClient$auth_releaseFactory(factoryProvider);
  }

  public static OkHttpClient provideInstance(OkHttpClientFactory factory) {
    OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(factory);
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null client is never returned from here.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}

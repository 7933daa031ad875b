/*
 * Builds a Retrofit instance through NetworkModule.INSTANCE.provideRetrofit from a String, an
 * OkHttpClient and a Gson, each drawn from a Provider. Every get() queries all three providers,
 * string first, and makes a fresh module call; nothing is cached here.
 */
package uk.co.valroro.lib.network;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvidesRetrofit$auth_releaseFactory implements Factory<Retrofit> {
  private final Provider<String> stringProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Typed as Gson, not GsonBuilder, so this provider must yield a built Gson rather than the
   * builder that the GsonBuilder factory supplies.
   */
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesRetrofit$auth_releaseFactory(Provider<String> stringProvider,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.stringProvider = stringProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(stringProvider.get(), clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvidesRetrofit$auth_releaseFactory create(
      Provider<String> stringProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesRetrofit$auth_releaseFactory(stringProvider, clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(String string, OkHttpClient client, Gson gson) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(string, client, gson);
    // A null Retrofit from the module is rejected with a NullPointerException.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}

/*
 * Builds VideoRepository.ApiFactory from a Retrofit and an OkHttpClient, each obtained from its
 * own provider. The constructor is private, so outside this class create is the only way to make
 * this factory. get resolves the Retrofit first, then the OkHttpClient, and hands both to
 * newInstance.
 */
package uk.co.valroro.feature.video.domain;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoRepository_ApiFactory_Factory implements Factory<VideoRepository.ApiFactory> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private VideoRepository_ApiFactory_Factory(Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final VideoRepository.ApiFactory get() {
    // Both providers are queried on every call, so each call yields a new ApiFactory.
    return newInstance(retrofitProvider.get(), okHttpClientProvider.get());
  }

  public static VideoRepository_ApiFactory_Factory create(Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new VideoRepository_ApiFactory_Factory(retrofitProvider, okHttpClientProvider);
  }

  public static VideoRepository.ApiFactory newInstance(Retrofit retrofit, OkHttpClient okHttpClient) {
    return new VideoRepository.ApiFactory(retrofit, okHttpClient);
  }
}

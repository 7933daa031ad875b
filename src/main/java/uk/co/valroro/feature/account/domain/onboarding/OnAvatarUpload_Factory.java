/*
 * Supplies OnAvatarUpload instances from four providers: a PubNubClient, an ImageMapper, a Gson
 * and a Retrofit. Each get() draws one value from every provider and hands them, in that order, to
 * the OnAvatarUpload constructor through newInstance. Nothing is cached. create only wraps the
 * providers.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OnAvatarUpload_Factory implements Factory<OnAvatarUpload> {
  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> retrofitProvider;

  public OnAvatarUpload_Factory(Provider<PubNubClient> pubNubClientProvider,
      Provider<ImageMapper> imageMapperProvider, Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OnAvatarUpload get() {
    // The argument order must match newInstance and the OnAvatarUpload constructor. All four
    // providers are read in this order on every call.
    return newInstance(pubNubClientProvider.get(), imageMapperProvider.get(), gsonProvider.get(), retrofitProvider.get());
  }

  public static OnAvatarUpload_Factory create(Provider<PubNubClient> pubNubClientProvider,
      Provider<ImageMapper> imageMapperProvider, Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider) {
    return new OnAvatarUpload_Factory(pubNubClientProvider, imageMapperProvider, gsonProvider, retrofitProvider);
  }

  /**
   * Usable without any provider when all four values are already at hand. It always builds a new
   * object.
   */
  public static OnAvatarUpload newInstance(PubNubClient pubNubClient, ImageMapper imageMapper,
      Gson gson, Retrofit retrofit) {
    return new OnAvatarUpload(pubNubClient, imageMapper, gson, retrofit);
  }
}

/*
 * Dagger factory for GetLinkPreview, holding one Provider per constructor argument: the response
 * mapper, a PubNubClient and a Retrofit instance. get() resolves all three on each call and passes
 * them to newInstance, which calls the constructor directly. create is the static entry point that
 * wraps the three providers in a new factory.
 */
package uk.co.valroro.feature.preview.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLinkPreview_Factory implements Factory<GetLinkPreview> {
  private final Provider<LinkPreviewResponseDto.Mapper> mapperProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  public GetLinkPreview_Factory(Provider<LinkPreviewResponseDto.Mapper> mapperProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<Retrofit> retrofitProvider) {
    this.mapperProvider = mapperProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetLinkPreview get() {
    // Providers are read in constructor-parameter order, mapper then PubNubClient then Retrofit,
    // and each call builds a fresh GetLinkPreview with no caching in this class.
    return newInstance(mapperProvider.get(), pubNubClientProvider.get(), retrofitProvider.get());
  }

  public static GetLinkPreview_Factory create(Provider<LinkPreviewResponseDto.Mapper> mapperProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<Retrofit> retrofitProvider) {
    return new GetLinkPreview_Factory(mapperProvider, pubNubClientProvider, retrofitProvider);
  }

  /**
   * Arguments must keep this order to match the GetLinkPreview constructor; callers holding ready
   * objects can use this without any providers.
   */
  public static GetLinkPreview newInstance(LinkPreviewResponseDto.Mapper mapper,
      PubNubClient pubNubClient, Retrofit retrofit) {
    return new GetLinkPreview(mapper, pubNubClient, retrofit);
  }
}

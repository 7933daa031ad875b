/*
 * Dagger factory that builds LinkPreviewResponseDto.Mapper from a Gson supplied through a
 * Provider.
 */
package uk.co.valroro.feature.preview.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPreviewResponseDto_Mapper_Factory implements Factory<LinkPreviewResponseDto.Mapper> {
  private final Provider<Gson> gsonProvider;

  public LinkPreviewResponseDto_Mapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LinkPreviewResponseDto.Mapper get() {
    // Each call asks the provider for a Gson and constructs a new Mapper; nothing is cached here,
    // so whether Mappers share one Gson depends on the provider.
    return newInstance(gsonProvider.get());
  }

  public static LinkPreviewResponseDto_Mapper_Factory create(Provider<Gson> gsonProvider) {
    return new LinkPreviewResponseDto_Mapper_Factory(gsonProvider);
  }

  /**
   * Static path for when a Gson is already in hand, skipping the provider.
   */
  public static LinkPreviewResponseDto.Mapper newInstance(Gson gson) {
    return new LinkPreviewResponseDto.Mapper(gson);
  }
}

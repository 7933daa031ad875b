/*
 * Dagger factory that builds a ConversationsConverter from an ImageMapper and a FriendMapper, each
 * obtained through its own injected Provider.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversationsConverter_Factory implements Factory<ConversationsConverter> {
  /**
   * Both providers are queried on every get, so any sharing of the mappers depends on how each
   * Provider is bound.
   */
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  public ConversationsConverter_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public ConversationsConverter get() {
    // Dependencies are fetched image mapper first, then friend mapper, matching the constructor's
    // parameter order; every call builds a new converter.
    return newInstance(imageMapperProvider.get(), friendMapperProvider.get());
  }

  /**
   * Static creation path that wraps the two providers without resolving them; resolution waits
   * until get is called.
   */
  public static ConversationsConverter_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new ConversationsConverter_Factory(imageMapperProvider, friendMapperProvider);
  }

  /**
   * Builds a converter directly from instances, skipping providers entirely.
   */
  public static ConversationsConverter newInstance(ImageMapper imageMapper,
      FriendMapper friendMapper) {
    return new ConversationsConverter(imageMapper, friendMapper);
  }
}

/*
 * Dagger factory for PlayerViewStateStream, which depends on a PlayerViewState.Factory. Unlike the
 * stateless factories here, create returns a new factory wrapping the given provider, and each get
 * pulls a factory from that provider and builds a new stream with it.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerViewStateStream_Factory implements Factory<PlayerViewStateStream> {
  private final Provider<PlayerViewState.Factory> viewStateFactoryProvider;

  public PlayerViewStateStream_Factory(Provider<PlayerViewState.Factory> viewStateFactoryProvider) {
    this.viewStateFactoryProvider = viewStateFactoryProvider;
  }

  @Override
  public PlayerViewStateStream get() {
    // The provider is read on every get, so each stream receives whatever PlayerViewState.Factory
    // the provider yields at that moment.
    return newInstance(viewStateFactoryProvider.get());
  }

  public static PlayerViewStateStream_Factory create(
      Provider<PlayerViewState.Factory> viewStateFactoryProvider) {
    return new PlayerViewStateStream_Factory(viewStateFactoryProvider);
  }

  public static PlayerViewStateStream newInstance(PlayerViewState.Factory viewStateFactory) {
    return new PlayerViewStateStream(viewStateFactory);
  }
}

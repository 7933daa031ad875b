/*
 * Builds StreamerAgora.AgoraViewModel for Dagger from a SavedStateHandle, the configuration use
 * case, an AudioMode.Provider and the PubNub client. The providers are stored unresolved. Each get
 * asks every provider for a value and passes the values to newInstance, so every call yields a new
 * view model.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerAgora_AgoraViewModel_Factory implements Factory<StreamerAgora.AgoraViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<AudioMode.Provider> audioModeProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  public StreamerAgora_AgoraViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<AudioMode.Provider> audioModeProvider,
      Provider<PubNubClient> pubNubClientProvider) {
    this.handleProvider = handleProvider;
    this.configurationProvider = configurationProvider;
    this.audioModeProvider = audioModeProvider;
    this.pubNubClientProvider = pubNubClientProvider;
  }

  @Override
  public StreamerAgora.AgoraViewModel get() {
    // Values are fetched in newInstance's parameter order; if a provider throws, creation stops
    // before the constructor runs.
    return newInstance(handleProvider.get(), configurationProvider.get(), audioModeProvider.get(), pubNubClientProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same four providers in the same order
   * without calling them.
   */
  public static StreamerAgora_AgoraViewModel_Factory create(
      Provider<SavedStateHandle> handleProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<AudioMode.Provider> audioModeProvider,
      Provider<PubNubClient> pubNubClientProvider) {
    return new StreamerAgora_AgoraViewModel_Factory(handleProvider, configurationProvider, audioModeProvider, pubNubClientProvider);
  }

  /**
   * Builds the view model from values that are already resolved, so it can be called directly
   * without providers.
   */
  public static StreamerAgora.AgoraViewModel newInstance(SavedStateHandle handle,
      GetConfiguration configuration, AudioMode.Provider audioMode, PubNubClient pubNubClient) {
    return new StreamerAgora.AgoraViewModel(handle, configuration, audioMode, pubNubClient);
  }
}

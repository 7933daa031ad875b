/*
 * Builds LivestreamBroadcastViewModel for Dagger from seven dependencies: a SavedStateHandle, the
 * PubNub client, the account-groups observer, and the create, stop, status-update and go-live use
 * cases. The constructor only stores the providers. get asks each provider for a value in the
 * order of newInstance's parameters and passes the values straight to the view model constructor,
 * so every get yields a new view model.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.domain.CreateLiveStream;
import uk.co.valroro.feature.livestream.domain.StopLiveStream;
import uk.co.valroro.feature.livestream.domain.StreamGoLive;
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivestreamBroadcastViewModel_Factory implements Factory<LivestreamBroadcastViewModel> {
  /**
   * Each provider is stored unresolved and none is called before get, so a failing dependency
   * surfaces when the view model is created, not when this factory is built.
   */
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<ObserveAccountGroups> groupsProvider;

  private final Provider<CreateLiveStream> createStreamProvider;

  private final Provider<StopLiveStream> stopStreamProvider;

  private final Provider<UpdateLiveStreamStatus> updateStatusProvider;

  private final Provider<StreamGoLive> goLiveProvider;

  public LivestreamBroadcastViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<ObserveAccountGroups> groupsProvider,
      Provider<CreateLiveStream> createStreamProvider, Provider<StopLiveStream> stopStreamProvider,
      Provider<UpdateLiveStreamStatus> updateStatusProvider,
      Provider<StreamGoLive> goLiveProvider) {
    this.handleProvider = handleProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.groupsProvider = groupsProvider;
    this.createStreamProvider = createStreamProvider;
    this.stopStreamProvider = stopStreamProvider;
    this.updateStatusProvider = updateStatusProvider;
    this.goLiveProvider = goLiveProvider;
  }

  @Override
  public LivestreamBroadcastViewModel get() {
    // Each provider is called once per get, in the order the view model constructor takes the
    // values.
    return newInstance(handleProvider.get(), pubNubClientProvider.get(), groupsProvider.get(), createStreamProvider.get(), stopStreamProvider.get(), updateStatusProvider.get(), goLiveProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same providers in the same order and
   * resolves none of them.
   */
  public static LivestreamBroadcastViewModel_Factory create(
      Provider<SavedStateHandle> handleProvider, Provider<PubNubClient> pubNubClientProvider,
      Provider<ObserveAccountGroups> groupsProvider,
      Provider<CreateLiveStream> createStreamProvider,
      Provider<StopLiveStream> stopStreamProvider,
      Provider<UpdateLiveStreamStatus> updateStatusProvider,
      Provider<StreamGoLive> goLiveProvider) {
    return new LivestreamBroadcastViewModel_Factory(handleProvider, pubNubClientProvider, groupsProvider, createStreamProvider, stopStreamProvider, updateStatusProvider, goLiveProvider);
  }

  /**
   * Builds the view model from values that are already resolved and bypasses the providers, so it
   * can be called directly with hand-made dependencies.
   */
  public static LivestreamBroadcastViewModel newInstance(SavedStateHandle handle,
      PubNubClient pubNubClient, ObserveAccountGroups groups, CreateLiveStream createStream,
      StopLiveStream stopStream, UpdateLiveStreamStatus updateStatus, StreamGoLive goLive) {
    return new LivestreamBroadcastViewModel(handle, pubNubClient, groups, createStream, stopStream, updateStatus, goLive);
  }
}

/*
 * Fills FolderPlaybackActivity's stream and network fields from Dagger providers. injectMembers
 * delegates to injectActivity, which pulls one value from each provider in order, stream then
 * network, and writes it straight into the activity's fields. The static setters can also be
 * called on their own to set a single field.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.rx.network.RxNetwork;

@QualifierMetadata
@DaggerGenerated
public final class FolderPlaybackActivity_MembersInjector implements MembersInjector<FolderPlaybackActivity> {
  /**
   * Read once per injection and not cached here, so whether each activity gets a new or a shared
   * PlayerViewStateStream depends on the provider supplied.
   */
  private final Provider<PlayerViewStateStream> streamProvider;

  private final Provider<RxNetwork> networkProvider;

  public FolderPlaybackActivity_MembersInjector(Provider<PlayerViewStateStream> streamProvider,
      Provider<RxNetwork> networkProvider) {
    this.streamProvider = streamProvider;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<FolderPlaybackActivity> create(
      Provider<PlayerViewStateStream> streamProvider, Provider<RxNetwork> networkProvider) {
    return new FolderPlaybackActivity_MembersInjector(streamProvider, networkProvider);
  }

  @Override
  public void injectMembers(FolderPlaybackActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(FolderPlaybackActivity instance) {
    // Each get runs at injection time; if the stream provider throws, neither field is set, and if
    // the network provider throws, stream stays set while network does not.
    injectPlayerViewStateStream(instance, streamProvider.get());
    injectRxNetwork(instance, networkProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity.playerViewStateStream")
  public static void injectPlayerViewStateStream(FolderPlaybackActivity instance, PlayerViewStateStream stream) {
    instance.playerViewStateStream = stream;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity.rxNetwork")
  public static void injectRxNetwork(FolderPlaybackActivity instance, RxNetwork network) {
    instance.rxNetwork = network;
  }
}

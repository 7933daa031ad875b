/*
 * Fills a LiveStreamFragment's two factory fields from Dagger providers. The constructor or create
 * stores the providers, and injectMembers delegates to injectFragment. injectFragment takes one
 * value from each provider and writes it through the static per-field setters. Those setters can
 * also be called directly with values that did not come from a provider.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.livestream.ui.FolderPlayerController;

@QualifierMetadata
@DaggerGenerated
public final class LiveStreamFragment_MembersInjector implements MembersInjector<LiveStreamFragment> {
  private final Provider<FolderPlayerController.Factory> playerControllerFactoryProvider;
  private final Provider<RtcEngineFactory> rtcEngineFactoryProvider;

  /**
   * The first provider feeds folderPlayerConnectionFactory and the second feeds rtcEngineFactory;
   * their generic types differ, so passing them in swapped order does not compile.
   */
  public LiveStreamFragment_MembersInjector(Provider<FolderPlayerController.Factory> provider, Provider<RtcEngineFactory> provider2) {
    this.playerControllerFactoryProvider = provider;
    this.rtcEngineFactoryProvider = provider2;
  }

  public static MembersInjector<LiveStreamFragment> create(Provider<FolderPlayerController.Factory> provider, Provider<RtcEngineFactory> provider2) {
    return new LiveStreamFragment_MembersInjector(provider, provider2);
  }

  /**
   * Writes the field directly, so folderPlayerConnectionFactory must stay non-private and keep this
   * name in LiveStreamFragment.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.livestream.ui.viewer.LiveStreamFragment.folderPlayerConnectionFactory")
  public static void injectFolderPlayerConnectionFactory(LiveStreamFragment liveStreamFragment, FolderPlayerController.Factory factory) {
    liveStreamFragment.folderPlayerConnectionFactory = factory;
  }

  /**
   * Assigns the field directly, so rtcEngineFactory must also stay non-private and keep this name
   * in LiveStreamFragment.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.livestream.ui.viewer.LiveStreamFragment.rtcEngineFactory")
  public static void injectRtcEngineFactory(LiveStreamFragment liveStreamFragment, RtcEngineFactory rtcEngineFactory) {
    liveStreamFragment.rtcEngineFactory = rtcEngineFactory;
  }

  @Override // dagger.MembersInjector
  public void injectMembers(LiveStreamFragment liveStreamFragment) {
    injectFragment(liveStreamFragment);
  }

  /**
   * Sets folderPlayerConnectionFactory first, then rtcEngineFactory. Each provider's get is called once
   * per injection.
   */
  public void injectFragment(LiveStreamFragment liveStreamFragment) {
    injectFolderPlayerConnectionFactory(liveStreamFragment, this.playerControllerFactoryProvider.get());
    injectRtcEngineFactory(liveStreamFragment, this.rtcEngineFactoryProvider.get());
  }
}

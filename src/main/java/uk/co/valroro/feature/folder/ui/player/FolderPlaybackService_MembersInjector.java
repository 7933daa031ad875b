/*
 * Populates three injected fields of FolderPlaybackService from Dagger providers: the media
 * library session callback, the session activity and the background playback feature. The injector
 * is built through create with one provider per field. injectMembers runs injectFields, which
 * reads each provider once and assigns the result through the matching static setter, always in
 * the order callback, session activity, background playback. The static setters write the service
 * fields directly and can be used alone.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;

@QualifierMetadata
@DaggerGenerated
public final class FolderPlaybackService_MembersInjector implements MembersInjector<FolderPlaybackService> {
  /**
   * None of the providers is cached here, so each injectMembers call gets whatever the providers
   * return at that moment.
   */
  private final Provider<ApiMediaLibrarySessionCallback> callbackProvider;

  private final Provider<FolderPlayerSessionActivity> activityProvider;

  private final Provider<FeatureBackgroundPlayback> playbackProvider;

  public FolderPlaybackService_MembersInjector(
      Provider<ApiMediaLibrarySessionCallback> callbackProvider,
      Provider<FolderPlayerSessionActivity> activityProvider,
      Provider<FeatureBackgroundPlayback> playbackProvider) {
    this.callbackProvider = callbackProvider;
    this.activityProvider = activityProvider;
    this.playbackProvider = playbackProvider;
  }

  public static MembersInjector<FolderPlaybackService> create(
      Provider<ApiMediaLibrarySessionCallback> callbackProvider,
      Provider<FolderPlayerSessionActivity> activityProvider,
      Provider<FeatureBackgroundPlayback> playbackProvider) {
    return new FolderPlaybackService_MembersInjector(callbackProvider, activityProvider, playbackProvider);
  }

  @Override
  public void injectMembers(FolderPlaybackService instance) {
    injectFields(instance);
  }

  public void injectFields(FolderPlaybackService instance) {
    // The order matters when a provider throws: fields set before it stay set, and the later ones
    // stay unassigned.
    injectCallback(instance, callbackProvider.get());
    injectSessionActivity(instance, activityProvider.get());
    injectFeatureBackgroundPlayback(instance, playbackProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackService.callback")
  public static void injectCallback(FolderPlaybackService instance,
      ApiMediaLibrarySessionCallback callback) {
    instance.callback = callback;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackService.sessionActivity")
  public static void injectSessionActivity(FolderPlaybackService instance,
      FolderPlayerSessionActivity activity) {
    // Although the setter is named injectActivity, it writes the sessionActivity field of the
    // service.
    instance.sessionActivity = activity;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackService.featureBackgroundPlayback")
  public static void injectFeatureBackgroundPlayback(FolderPlaybackService instance,
      FeatureBackgroundPlayback playback) {
    instance.featureBackgroundPlayback = playback;
  }
}

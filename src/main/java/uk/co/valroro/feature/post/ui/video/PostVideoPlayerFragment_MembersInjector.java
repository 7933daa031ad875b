/*
 * Field injector for PostVideoPlayerFragment. It holds providers for the ExoPlayer factory, the
 * Facebook share helper and the share helper. On injectMembers it pulls one value from each
 * provider and writes it straight into the fragment's fields. Each static inject method sets a
 * single field, so any of them can also be called on its own to fill one dependency.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.helpers.ShareHelper;

@QualifierMetadata
@DaggerGenerated
public final class PostVideoPlayerFragment_MembersInjector implements MembersInjector<PostVideoPlayerFragment> {
  /**
   * Providers are read only inside injectFields, never at construction, so building this injector
   * pulls no dependencies.
   */
  private final Provider<PostExoPlayerFactory> exoPlayerFactoryProvider;

  private final Provider<ShareFacebook> shareFacebookProvider;

  private final Provider<ShareHelper> shareHelperProvider;

  public PostVideoPlayerFragment_MembersInjector(
      Provider<PostExoPlayerFactory> exoPlayerFactoryProvider,
      Provider<ShareFacebook> shareFacebookProvider,
      Provider<ShareHelper> shareHelperProvider) {
    this.exoPlayerFactoryProvider = exoPlayerFactoryProvider;
    this.shareFacebookProvider = shareFacebookProvider;
    this.shareHelperProvider = shareHelperProvider;
  }

  public static MembersInjector<PostVideoPlayerFragment> create(
      Provider<PostExoPlayerFactory> exoPlayerFactoryProvider,
      Provider<ShareFacebook> shareFacebookProvider,
      Provider<ShareHelper> shareHelperProvider) {
    return new PostVideoPlayerFragment_MembersInjector(exoPlayerFactoryProvider, shareFacebookProvider, shareHelperProvider);
  }

  @Override
  public void injectMembers(PostVideoPlayerFragment instance) {
    injectFields(instance);
  }

  /**
   * Fields are filled in a fixed order: exoPlayerFactory, then shareFacebook, then
   * shareHelper. If a provider throws, the fields after it stay unset.
   */
  public void injectFields(PostVideoPlayerFragment instance) {
    injectExoPlayerFactory(instance, exoPlayerFactoryProvider.get());
    injectShareFacebook(instance, shareFacebookProvider.get());
    injectShareHelper(instance, shareHelperProvider.get());
  }

  /**
   * The annotation string names the target field by its full class path and field name.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.exoPlayerFactory")
  public static void injectExoPlayerFactory(PostVideoPlayerFragment instance,
      PostExoPlayerFactory exoPlayerFactory) {
    instance.exoPlayerFactory = exoPlayerFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.shareHelper")
  public static void injectShareHelper(PostVideoPlayerFragment instance,
      ShareHelper shareHelper) {
    // Direct field write with no null check, so whatever the provider returned, null included,
    // lands in the fragment.
    instance.shareHelper = shareHelper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.shareFacebook")
  public static void injectShareFacebook(PostVideoPlayerFragment instance,
      ShareFacebook shareFacebook) {
    instance.shareFacebook = shareFacebook;
  }
}

/*
 * Provides static setters, and each one assigns one of the fragment's exoPlayerFactory,
 * shareFacebook or shareHelper fields straight from its argument. None of them checks for null, so
 * a null argument is stored as is.
 */
package uk.co.valroro.domain.video;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.helpers.ShareHelper;

@QualifierMetadata
@DaggerGenerated
public final class PostVideoPlayerFragment_MembersInjector implements MembersInjector<PostVideoPlayerFragment> {
  public static void injectExoPlayerFactory(PostVideoPlayerFragment instance,
      PostExoPlayerFactory exoPlayerFactory) {
    instance.exoPlayerFactory = exoPlayerFactory;
  }

  public static void injectShareFacebook(PostVideoPlayerFragment instance,
      ShareFacebook shareFacebook) {
    instance.shareFacebook = shareFacebook;
  }

  public static void injectShareHelper(PostVideoPlayerFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }
}

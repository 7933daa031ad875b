package uk.co.valroro.domain.wall.addpost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.domain.mentions.AtMentionWatcherFactory;
import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.post.ui.create.LoadAvatar;
import uk.co.valroro.feature.post.ui.create.SelectGroupNavigation;

@DaggerGenerated
@QualifierMetadata
public final class PostOnWallFragment_MembersInjector implements MembersInjector<PostOnWallFragment> {
  public static void injectAtMentionWatcherFactory(PostOnWallFragment instance,
      AtMentionWatcherFactory atMentionWatcherFactory) {
    instance.atMentionWatcherFactory = atMentionWatcherFactory;
  }

  public static void injectLoadAvatar(PostOnWallFragment instance, LoadAvatar loadAvatar) {
    instance.loadAvatar = loadAvatar;
  }

  public static void injectNavigationHandler(PostOnWallFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectSelectGroupNavigation(PostOnWallFragment instance,
      SelectGroupNavigation selectGroupNavigation) {
    instance.selectGroupNavigation = selectGroupNavigation;
  }

  public static void injectPostSubmitErrorMapper(PostOnWallFragment instance,
      PostSubmitErrorMapper postSubmitErrorMapper) {
    instance.postSubmitErrorMapper = postSubmitErrorMapper;
  }
}

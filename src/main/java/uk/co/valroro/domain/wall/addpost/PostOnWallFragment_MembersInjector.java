/*
 * Dagger members injector that assigns five dependencies to fields of a PostOnWallFragment. The
 * constructor stores one provider per field. injectMembers asks each provider for a value and
 * hands it to the matching static inject method, which writes it straight into the fragment's
 * field. The static methods can also be called alone to set a single field, which needs those
 * fields to be reachable from this package.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.domain.mentions.AtMentionWatcherFactory;
import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.post.ui.create.LoadAvatar;
import uk.co.valroro.feature.post.ui.create.SelectGroupNavigation;

@DaggerGenerated
@QualifierMetadata
public final class PostOnWallFragment_MembersInjector implements MembersInjector<PostOnWallFragment> {
  private final Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider;

  private final Provider<LoadAvatar> loadAvatarProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<SelectGroupNavigation> selectGroupNavigationProvider;

  private final Provider<PostSubmitErrorMapper> postSubmitErrorMapperProvider;

  /**
   * The providers are stored unchanged and are only queried later, in injectMembers.
   */
  public PostOnWallFragment_MembersInjector(
      Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider,
      Provider<LoadAvatar> loadAvatarProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<SelectGroupNavigation> selectGroupNavigationProvider,
      Provider<PostSubmitErrorMapper> postSubmitErrorMapperProvider) {
    this.atMentionWatcherFactoryProvider = atMentionWatcherFactoryProvider;
    this.loadAvatarProvider = loadAvatarProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.selectGroupNavigationProvider = selectGroupNavigationProvider;
    this.postSubmitErrorMapperProvider = postSubmitErrorMapperProvider;
  }

  @Override
  public void injectMembers(PostOnWallFragment instance) {
    // Fields are set in a fixed order: at-mention watcher factory, avatar loader, navigation
    // handler, group-selection navigation, then error mapper. Every call asks each provider again,
    // so repeated calls overwrite the fields with whatever the providers return then.
    injectAtMentionWatcherFactory(instance, atMentionWatcherFactoryProvider.get());
    injectLoadAvatar(instance, loadAvatarProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectSelectGroupNavigation(instance, selectGroupNavigationProvider.get());
    injectPostSubmitErrorMapper(instance, postSubmitErrorMapperProvider.get());
  }

  /**
   * No null check is made: a null argument is stored as-is and replaces any earlier value in the
   * field.
   */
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

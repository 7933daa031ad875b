/*
 * Fills three fields of a WallFeedFragment: postOnWallNavigation, navigationHandler and
 * presenterFactory. injectMembers reads each provider once per call and writes each value through
 * a static setter for that field, and each setter can also be called on its own. The setters
 * assign the fields directly, so those fields must stay visible to this class.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;

@QualifierMetadata
@DaggerGenerated
public final class WallFeedFragment_MembersInjector implements MembersInjector<WallFeedFragment> {
  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<WallFeedPresenter.Factory> presenterFactoryProvider;

  public WallFeedFragment_MembersInjector(
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<WallFeedPresenter.Factory> presenterFactoryProvider) {
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<WallFeedFragment> create(
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<WallFeedPresenter.Factory> presenterFactoryProvider) {
    return new WallFeedFragment_MembersInjector(postOnWallNavigationProvider, navigationHandlerProvider, presenterFactoryProvider);
  }

  /**
   * Untyped entry point that casts its argument to WallFeedFragment. Any other type throws
   * ClassCastException before any field is written.
   */
  public void b(Object instance) {
    injectMembers((WallFeedFragment) instance);
  }

  /**
   * Fields are filled in a fixed order: postOnWallNavigation, then navigationHandler, then
   * presenterFactory. Providers are asked again on every injection, so whether two fragments share
   * these values depends on each provider's scope.
   */
  public void injectMembers(WallFeedFragment instance) {
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectWallFeedPresenterFactory(instance, presenterFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment.navigationHandler")
  public static void injectNavigationHandler(WallFeedFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment.postOnWallNavigation")
  public static void injectPostOnWallNavigation(WallFeedFragment instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment.wallFeedPresenterFactory")
  public static void injectWallFeedPresenterFactory(WallFeedFragment instance,
      WallFeedPresenter.Factory presenterFactory) {
    instance.wallFeedPresenterFactory = presenterFactory;
  }
}

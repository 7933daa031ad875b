/*
 * Fills HomeFragment's six injected fields from Dagger providers. A component builds one injector
 * through create. Each injectMembers call then asks every provider for a value and writes it
 * directly into the fragment through the static per-field setters. Those setters can also be
 * called on their own by code that holds a single ready value, without building the whole
 * injector.
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@QualifierMetadata
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Providers are stored rather than values, so every injection asks again. The binding's scope in
   * the component decides whether the same object comes back each time.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<WallFeedPresenter.Factory> wallFeedPresenterFactoryProvider;

  private final Provider<GroupFeedPresenter.Factory> groupFeedPresenterFactoryProvider;

  private final Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider;

  public HomeFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<WallFeedPresenter.Factory> wallFeedPresenterFactoryProvider,
      Provider<GroupFeedPresenter.Factory> groupFeedPresenterFactoryProvider,
      Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.wallFeedPresenterFactoryProvider = wallFeedPresenterFactoryProvider;
    this.groupFeedPresenterFactoryProvider = groupFeedPresenterFactoryProvider;
    this.folderFeedPresenterFactoryProvider = folderFeedPresenterFactoryProvider;
  }

  /**
   * Static equivalent of the constructor, with the same six providers in the same order.
   */
  public static MembersInjector<HomeFragment> create(Provider<ErrorMapper> errorMapperProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<WallFeedPresenter.Factory> wallFeedPresenterFactoryProvider,
      Provider<GroupFeedPresenter.Factory> groupFeedPresenterFactoryProvider,
      Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider) {
    return new HomeFragment_MembersInjector(errorMapperProvider, postOnWallNavigationProvider, navigationHandlerProvider, wallFeedPresenterFactoryProvider, groupFeedPresenterFactoryProvider, folderFeedPresenterFactoryProvider);
  }

  /**
   * Only delegates, so both entry points behave the same way.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectFragment(instance);
  }

  /**
   * Fields are written in a fixed order, and each provider's get runs just before its own write.
   * If a provider throws, the fields before it are already set and the ones after it stay
   * untouched.
   */
  public void injectFragment(HomeFragment fragment) {
    injectErrorMapper(fragment, errorMapperProvider.get());
    injectPostOnWallNavigation(fragment, postOnWallNavigationProvider.get());
    injectNavigationHandler(fragment, navigationHandlerProvider.get());
    injectWallFeedPresenterFactory(fragment, wallFeedPresenterFactoryProvider.get());
    injectGroupFeedPresenterFactory(fragment, groupFeedPresenterFactoryProvider.get());
    injectFolderFeedPresenterFactory(fragment, folderFeedPresenterFactoryProvider.get());
  }

  /**
   * The annotation string names the target field. The direct assignment requires that field to be
   * reachable from this package, so it cannot be private in HomeFragment.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.errorMapper")
  public static void injectErrorMapper(HomeFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.postOnWallNavigation")
  public static void injectPostOnWallNavigation(HomeFragment instance,
      PostOnWallNavigation postOnWallNavigation) {
    // Overwrites any earlier value; a second injection replaces each field with whatever the
    // provider returns then.
    instance.postOnWallNavigation = postOnWallNavigation;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.navigationHandler")
  public static void injectNavigationHandler(HomeFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.wallFeedPresenterFactory")
  public static void injectWallFeedPresenterFactory(HomeFragment instance,
      WallFeedPresenter.Factory wallFeedPresenterFactory) {
    instance.wallFeedPresenterFactory = wallFeedPresenterFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.groupFeedPresenterFactory")
  public static void injectGroupFeedPresenterFactory(HomeFragment instance,
      GroupFeedPresenter.Factory groupFeedPresenterFactory) {
    instance.groupFeedPresenterFactory = groupFeedPresenterFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.folderFeedPresenterFactory")
  public static void injectFolderFeedPresenterFactory(HomeFragment instance,
      FolderFeedPresenter.Factory folderFeedPresenterFactory) {
    // The last write; when this returns, all six fields hold values from this round of provider
    // calls.
    instance.folderFeedPresenterFactory = folderFeedPresenterFactory;
  }
}

/*
 * Fills three injected fields of `ArchiveFolderFragment`: navigation handler, error mapper and
 * presenter factory. `injectMembers` reads one value from each provider and hands it to a static
 * setter, and callers can also use each setter on its own. The setters assign the fields directly,
 * so those fields must stay visible to this package.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArchiveFolderFragment_MembersInjector implements MembersInjector<ArchiveFolderFragment> {
  // Providers are held rather than values, so nothing is resolved until `injectMembers` runs.
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider;

  public ArchiveFolderFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.folderFeedPresenterFactoryProvider = folderFeedPresenterFactoryProvider;
  }

  // Same as calling the constructor, but typed as the `MembersInjector` interface.
  public static MembersInjector<ArchiveFolderFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider) {
    return new ArchiveFolderFragment_MembersInjector(navigationHandlerProvider, errorMapperProvider, folderFeedPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(ArchiveFolderFragment instance) {
    // Each `get` happens at injection time, in the order navigation handler, error mapper,
    // presenter factory. Injecting the same fragment twice calls every provider again, and the
    // results may differ if a binding is unscoped.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
    injectFolderFeedPresenterFactory(instance, folderFeedPresenterFactoryProvider.get());
  }

  // The annotation names the fragment field this setter writes. It must match the field assigned
  // below.
  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.errorMapper")
  public static void injectErrorMapper(ArchiveFolderFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  // Stores the presenter factory; the fragment builds its presenter from this factory.
  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.folderFeedPresenterFactory")
  public static void injectFolderFeedPresenterFactory(ArchiveFolderFragment instance,
      FolderFeedPresenter.Factory folderFeedPresenterFactory) {
    instance.folderFeedPresenterFactory = folderFeedPresenterFactory;
  }

  // Sets the navigation handler directly, with no null check.
  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.navigationHandler")
  public static void injectNavigationHandler(ArchiveFolderFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}

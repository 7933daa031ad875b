/*
 * Builds SubSearchFoldersFragment.SubSearchFoldersViewModel for Dagger from four providers: the
 * application, the folder page-element Factory, the network folder search, and the saved state
 * handle. Construction only stores the providers. get resolves each one per call and passes the
 * results to newInstance, which calls the view model's constructor by position. All four methods
 * must keep that same parameter order.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.search.data.NetworkSearchFolders;
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory implements Factory<SubSearchFoldersFragment.SubSearchFoldersViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider;

  private final Provider<NetworkSearchFolders> networkSearchFoldersProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Records the providers without calling them; a null one fails only later, inside get.
   */
  public SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.folderPageElementFactoryProvider = folderPageElementFactoryProvider;
    this.networkSearchFoldersProvider = networkSearchFoldersProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SubSearchFoldersFragment.SubSearchFoldersViewModel get() {
    // Every call performs four fresh provider lookups, left to right, and returns a new view
    // model. If one provider throws, the later ones are skipped and nothing is built.
    return newInstance(applicationProvider.get(), folderPageElementFactoryProvider.get(), networkSearchFoldersProvider.get(), savedStateHandleProvider.get());
  }

  public static SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Same result as calling the constructor, with arguments in the same order.
    return new SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory(applicationProvider, folderPageElementFactoryProvider, networkSearchFoldersProvider, savedStateHandleProvider);
  }

  public static SubSearchFoldersFragment.SubSearchFoldersViewModel newInstance(Application application,
      FolderPageElementFactory.Factory folderPageElementFactory,
      NetworkSearchFolders networkSearchFolders, SavedStateHandle savedStateHandle) {
    // Lets callers holding ready values build the view model directly, with no providers and no
    // added checks.
    return new SubSearchFoldersFragment.SubSearchFoldersViewModel(application, folderPageElementFactory, networkSearchFolders, savedStateHandle);
  }
}

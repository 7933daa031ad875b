/*
 * Builds ApiMediaLibrarySessionCallback objects for Dagger from four providers: the prepare,
 * album, folder and offline-folder media item sources. The constructor only stores the providers,
 * and nothing is resolved until get runs, which pulls one instance from each and passes them to
 * newInstance. The empty scope metadata means this factory caches nothing, so every get call
 * returns a new callback.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiMediaLibrarySessionCallback_Factory implements Factory<ApiMediaLibrarySessionCallback> {
  private final Provider<PrepareMediaItems> prepareMediaItemsProvider;

  private final Provider<GetAlbumMediaItems> albumMediaItemsProvider;

  private final Provider<GetFolderMediaItems> folderMediaItemsProvider;

  private final Provider<GetOfflineFolderMediaItems> offlineFolderMediaItemsProvider;

  public ApiMediaLibrarySessionCallback_Factory(
      Provider<PrepareMediaItems> prepareMediaItemsProvider,
      Provider<GetAlbumMediaItems> albumMediaItemsProvider,
      Provider<GetFolderMediaItems> folderMediaItemsProvider,
      Provider<GetOfflineFolderMediaItems> offlineFolderMediaItemsProvider) {
    this.prepareMediaItemsProvider = prepareMediaItemsProvider;
    this.albumMediaItemsProvider = albumMediaItemsProvider;
    this.folderMediaItemsProvider = folderMediaItemsProvider;
    this.offlineFolderMediaItemsProvider = offlineFolderMediaItemsProvider;
  }

  /**
   * Resolves the providers in constructor order on every call; whether the four dependencies are
   * shared between callbacks depends entirely on what those providers return.
   */
  @Override
  public ApiMediaLibrarySessionCallback get() {
    return newInstance(prepareMediaItemsProvider.get(), albumMediaItemsProvider.get(), folderMediaItemsProvider.get(), offlineFolderMediaItemsProvider.get());
  }

  public static ApiMediaLibrarySessionCallback_Factory create(
      Provider<PrepareMediaItems> prepareMediaItemsProvider,
      Provider<GetAlbumMediaItems> albumMediaItemsProvider,
      Provider<GetFolderMediaItems> folderMediaItemsProvider,
      Provider<GetOfflineFolderMediaItems> offlineFolderMediaItemsProvider) {
    return new ApiMediaLibrarySessionCallback_Factory(prepareMediaItemsProvider, albumMediaItemsProvider, folderMediaItemsProvider, offlineFolderMediaItemsProvider);
  }

  /**
   * Argument order must match the callback's constructor exactly; reordering the parameters there
   * means changing this call, get and create together.
   */
  public static ApiMediaLibrarySessionCallback newInstance(PrepareMediaItems prepareMediaItems,
      GetAlbumMediaItems albumMediaItems, GetFolderMediaItems folderMediaItems,
      GetOfflineFolderMediaItems offlineFolderMediaItems) {
    return new ApiMediaLibrarySessionCallback(prepareMediaItems, albumMediaItems, folderMediaItems, offlineFolderMediaItems);
  }
}

/*
 * Builds GetOfflineFolderMediaItems instances for Dagger from an Application provider and an
 * ArchiveItemDownloader provider, resolving both each time get runs. The downloader factory in
 * this package records Singleton scope while this one records none, so several offline item
 * objects may be built yet share one downloader if the graph honours that scope.
 */
package uk.co.valroro.feature.folder.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetOfflineFolderMediaItems_Factory implements Factory<GetOfflineFolderMediaItems> {
  private final Provider<Application> applicationProvider;

  private final Provider<ArchiveItemDownloader> archiveItemDownloaderProvider;

  public GetOfflineFolderMediaItems_Factory(Provider<Application> applicationProvider,
      Provider<ArchiveItemDownloader> archiveItemDownloaderProvider) {
    this.applicationProvider = applicationProvider;
    this.archiveItemDownloaderProvider = archiveItemDownloaderProvider;
  }

  @Override
  public GetOfflineFolderMediaItems get() {
    return newInstance(applicationProvider.get(), archiveItemDownloaderProvider.get());
  }

  public static GetOfflineFolderMediaItems_Factory create(
      Provider<Application> applicationProvider,
      Provider<ArchiveItemDownloader> archiveItemDownloaderProvider) {
    return new GetOfflineFolderMediaItems_Factory(applicationProvider, archiveItemDownloaderProvider);
  }

  public static GetOfflineFolderMediaItems newInstance(Application application,
      ArchiveItemDownloader archiveItemDownloader) {
    // Application first and downloader second, matching the constructor it calls.
    return new GetOfflineFolderMediaItems(application, archiveItemDownloader);
  }
}

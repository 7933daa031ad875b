/*
 * Builds `ArchiveViewModel` for Dagger from eight providers, covering the application, network
 * state, saved state, repository, downloader, analytics, configuration and redirect requests.
 * `get` resolves every provider once, in constructor order, and passes the values to
 * `newInstance`, which calls the view model constructor. The class holds no state beyond the
 * providers, and `create` is equivalent to the constructor.
 */
package uk.co.valroro.feature.folder.ui.main;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader;
import uk.co.valroro.feature.folder.data.ArchiveRepository;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArchiveViewModel_Factory implements Factory<ArchiveViewModel> {
  // Each field keeps a provider so that dependencies are resolved lazily, at the moment a view
  // model is built, not when the factory is made.
  private final Provider<Application> applicationProvider;

  private final Provider<RxNetwork> rxNetworkProvider;

  // The saved-state handle is resolved per build like the others. Which handle arrives is decided
  // by the component that supplies this provider.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArchiveRepository> archiveRepositoryProvider;

  private final Provider<ArchiveItemDownloader> archiveItemDownloaderProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  // The constructor only stores the providers. Its parameter order must match `create` and
  // `newInstance`, because both pass arguments positionally.
  public ArchiveViewModel_Factory(Provider<Application> applicationProvider,
      Provider<RxNetwork> rxNetworkProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArchiveRepository> archiveRepositoryProvider,
      Provider<ArchiveItemDownloader> archiveItemDownloaderProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    this.applicationProvider = applicationProvider;
    this.rxNetworkProvider = rxNetworkProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.archiveRepositoryProvider = archiveRepositoryProvider;
    this.archiveItemDownloaderProvider = archiveItemDownloaderProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
  }

  @Override
  public ArchiveViewModel get() {
    // Every call builds a new `ArchiveViewModel`. All eight parameter types differ, so a provider
    // passed in the wrong position fails compilation rather than wiring the wrong dependency.
    return newInstance(applicationProvider.get(), rxNetworkProvider.get(), savedStateHandleProvider.get(), archiveRepositoryProvider.get(), archiveItemDownloaderProvider.get(), analyticsClientProvider.get(), getConfigurationProvider.get(), redirectHeadRequestProvider.get());
  }

  // Static entry point for Dagger that returns a new factory over the same eight providers.
  public static ArchiveViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<RxNetwork> rxNetworkProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArchiveRepository> archiveRepositoryProvider,
      Provider<ArchiveItemDownloader> archiveItemDownloaderProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    return new ArchiveViewModel_Factory(applicationProvider, rxNetworkProvider, savedStateHandleProvider, archiveRepositoryProvider, archiveItemDownloaderProvider, analyticsClientProvider, getConfigurationProvider, redirectHeadRequestProvider);
  }

  // Builds the view model from already-resolved dependencies, so callers that hold the values can
  // skip the providers entirely.
  public static ArchiveViewModel newInstance(Application application, RxNetwork rxNetwork,
      SavedStateHandle savedStateHandle, ArchiveRepository archiveRepository,
      ArchiveItemDownloader archiveItemDownloader, AnalyticsClient analyticsClient,
      GetConfiguration getConfiguration, RedirectHeadRequest redirectHeadRequest) {
    return new ArchiveViewModel(application, rxNetwork, savedStateHandle, archiveRepository, archiveItemDownloader, analyticsClient, getConfiguration, redirectHeadRequest);
  }
}

/*
 * Builds LiveStreamViewModel for Dagger from seven providers: the saved state handle, the
 * application, the required-subscription lookup, the owned-subscription restore, the stream URL
 * fetch, the status observation and the configuration lookup. get takes a value from every
 * provider on each call and passes them to newInstance, which calls the view model constructor in
 * the same order. Unlike the field-less factories nearby, create builds a new factory each time.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription;
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamViewModel_Factory implements Factory<LiveStreamViewModel> {
  /**
   * The fields are declared in a different order from the constructor parameters; only the
   * constructor's order matters to callers.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<GetConfiguration> configurationProvider;
  private final Provider<GetLiveStreamRequiredSubscription> subscriptionProvider;
  private final Provider<RestoreOwnedSubscriptions> subscriptionsProvider;
  private final Provider<ObserveLiveStreamStatus> statusProvider;
  private final Provider<FetchLiveStreamUrl> urlProvider;
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The parameter order must match create and get: provider5 goes to urlProvider and provider6 to
   * statusProvider, which is the reverse of the field order.
   */
  public LiveStreamViewModel_Factory(Provider<SavedStateHandle> provider, Provider<Application> provider2, Provider<GetLiveStreamRequiredSubscription> provider3, Provider<RestoreOwnedSubscriptions> provider4, Provider<FetchLiveStreamUrl> provider5, Provider<ObserveLiveStreamStatus> provider6, Provider<GetConfiguration> provider7) {
    this.savedStateHandleProvider = provider;
    this.applicationProvider = provider2;
    this.subscriptionProvider = provider3;
    this.subscriptionsProvider = provider4;
    this.urlProvider = provider5;
    this.statusProvider = provider6;
    this.configurationProvider = provider7;
  }

  @Override // javax.inject.Provider
  public LiveStreamViewModel get() {
    // Each call asks all seven providers for a value, in argument order from
    // savedStateHandleProvider to configurationProvider, so whether values are shared depends on
    // the providers.
    return newInstance(this.savedStateHandleProvider.get(), this.applicationProvider.get(), this.subscriptionProvider.get(), this.subscriptionsProvider.get(), this.urlProvider.get(), this.statusProvider.get(), this.configurationProvider.get());
  }

  public static LiveStreamViewModel_Factory create(Provider<SavedStateHandle> provider, Provider<Application> provider2, Provider<GetLiveStreamRequiredSubscription> provider3, Provider<RestoreOwnedSubscriptions> provider4, Provider<FetchLiveStreamUrl> provider5, Provider<ObserveLiveStreamStatus> provider6, Provider<GetConfiguration> provider7) {
    return new LiveStreamViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
  }

  /**
   * Lets callers build the view model from values they already hold, without any providers.
   */
  public static LiveStreamViewModel newInstance(SavedStateHandle savedStateHandle, Application application, GetLiveStreamRequiredSubscription getLiveStreamRequiredSubscription, RestoreOwnedSubscriptions restoreOwnedSubscriptions, FetchLiveStreamUrl fetchLiveStreamUrl, ObserveLiveStreamStatus observeLiveStreamStatus, GetConfiguration getConfiguration) {
    return new LiveStreamViewModel(savedStateHandle, application, getLiveStreamRequiredSubscription, restoreOwnedSubscriptions, fetchLiveStreamUrl, observeLiveStreamStatus, getConfiguration);
  }
}

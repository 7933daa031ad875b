/*
 * Supplies LiveStreamBanner.ViewModel instances to Dagger from three providers: the Application,
 * ObserveAccountGroups and ObserveLiveStreamStatus. get() pulls a value from each provider and
 * passes them to newInstance, the single constructor call site, so the constructor's parameter
 * order is kept in one place. create() and the public constructor only store the providers without
 * resolving them, so building this factory never triggers creation of any dependency.
 */
package uk.co.valroro.feature.livestream.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamBanner_ViewModel_Factory implements Factory<LiveStreamBanner.ViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ObserveAccountGroups> groupsProvider;

  private final Provider<ObserveLiveStreamStatus> statusProvider;

  public LiveStreamBanner_ViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ObserveAccountGroups> groupsProvider,
      Provider<ObserveLiveStreamStatus> statusProvider) {
    this.applicationProvider = applicationProvider;
    this.groupsProvider = groupsProvider;
    this.statusProvider = statusProvider;
  }

  @Override
  public LiveStreamBanner.ViewModel get() {
    // Arguments follow the constructor order: application, groups, status. Each provider is
    // resolved once per call, and no ViewModel is reused.
    return newInstance(applicationProvider.get(), groupsProvider.get(), statusProvider.get());
  }

  public static LiveStreamBanner_ViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<ObserveAccountGroups> groupsProvider,
      Provider<ObserveLiveStreamStatus> statusProvider) {
    return new LiveStreamBanner_ViewModel_Factory(applicationProvider, groupsProvider, statusProvider);
  }

  /**
   * Static and provider-free, so callers that already hold all three dependencies can build the
   * view model directly.
   */
  public static LiveStreamBanner.ViewModel newInstance(Application application, ObserveAccountGroups groups,
      ObserveLiveStreamStatus status) {
    return new LiveStreamBanner.ViewModel(application, groups, status);
  }
}

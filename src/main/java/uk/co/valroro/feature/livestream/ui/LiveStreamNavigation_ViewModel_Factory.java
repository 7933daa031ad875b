/*
 * Supplies LiveStreamNavigation.ViewModel instances to Dagger from providers of Network,
 * Application and GetLiveStreamPresence. get() resolves each provider once per call, in that
 * order, and hands the results to newInstance, the only constructor call, so a new view model is
 * built each time and none is cached. create() and the constructor only store the providers, so no
 * dependency is created until get() runs.
 */
package uk.co.valroro.feature.livestream.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.livestream.domain.GetLiveStreamPresence;
import uk.co.valroro.lib.connectivity.Network;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamNavigation_ViewModel_Factory implements Factory<LiveStreamNavigation.ViewModel> {
  private final Provider<Network> networkProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<GetLiveStreamPresence> presenceProvider;

  public LiveStreamNavigation_ViewModel_Factory(Provider<Network> networkProvider,
      Provider<Application> applicationProvider, Provider<GetLiveStreamPresence> presenceProvider) {
    this.networkProvider = networkProvider;
    this.applicationProvider = applicationProvider;
    this.presenceProvider = presenceProvider;
  }

  @Override
  public LiveStreamNavigation.ViewModel get() {
    return newInstance(networkProvider.get(), applicationProvider.get(), presenceProvider.get());
  }

  public static LiveStreamNavigation_ViewModel_Factory create(Provider<Network> networkProvider,
      Provider<Application> applicationProvider, Provider<GetLiveStreamPresence> presenceProvider) {
    return new LiveStreamNavigation_ViewModel_Factory(networkProvider, applicationProvider, presenceProvider);
  }

  public static LiveStreamNavigation.ViewModel newInstance(Network network, Application application,
      GetLiveStreamPresence presence) {
    // Argument order here is network, application, presence, unlike the banner view model's
    // factory where the Application comes first.
    return new LiveStreamNavigation.ViewModel(network, application, presence);
  }
}

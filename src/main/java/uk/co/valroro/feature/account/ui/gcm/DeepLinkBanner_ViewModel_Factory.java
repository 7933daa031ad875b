/*
 * Builds DeepLinkBanner.ViewModel instances for Dagger from four providers: an Application, a
 * SettingsRepository, a GcmManager and a PushNotificationsRepository. The providers are stored at
 * construction. Each get() call pulls a fresh value from every provider and passes them to
 * newInstance, which calls the view model constructor in that fixed argument order.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.deeplink.PushNotificationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkBanner_ViewModel_Factory implements Factory<DeepLinkBanner.ViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<GcmManager> gcmManagerProvider;

  private final Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

  public DeepLinkBanner_ViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.gcmManagerProvider = gcmManagerProvider;
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
  }

  @Override
  public DeepLinkBanner.ViewModel get() {
    // Every call asks all four providers again, so whether two view models share a dependency
    // depends on how those providers behave, not on this factory.
    return newInstance(applicationProvider.get(), settingsRepositoryProvider.get(), gcmManagerProvider.get(), pushNotificationsRepositoryProvider.get());
  }

  /**
   * Only wraps the four providers; nothing is resolved until get() is called.
   */
  public static DeepLinkBanner_ViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider) {
    return new DeepLinkBanner_ViewModel_Factory(applicationProvider, settingsRepositoryProvider, gcmManagerProvider, pushNotificationsRepositoryProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the four dependencies can build the view
   * model directly, with the same argument order that get() uses.
   */
  public static DeepLinkBanner.ViewModel newInstance(Application application,
      SettingsRepository settingsRepository, GcmManager gcmManager,
      PushNotificationsRepository pushNotificationsRepository) {
    return new DeepLinkBanner.ViewModel(application, settingsRepository, gcmManager, pushNotificationsRepository);
  }
}

/*
 * Exposes NotificationSettingsViewModel through Dagger's Factory interface; get builds it from the
 * settings repository and analytics client providers.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private NotificationSettingsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider, Provider<AnalyticsClient> analyticsClientProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

    @Override
    public final NotificationSettingsViewModel get() {
        throw null;
    }

  public static NotificationSettingsViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider, Provider<AnalyticsClient> analyticsClientProvider) {
    return new NotificationSettingsViewModel_Factory(settingsRepositoryProvider, analyticsClientProvider);
  }

  public static NotificationSettingsViewModel newInstance(SettingsRepository settingsRepository, AnalyticsClient analyticsClient) {
    return new NotificationSettingsViewModel(settingsRepository, analyticsClient);
  }
}

/*
 * Builds a NotificationSettingsViewModel from a SettingsRepository and an AnalyticsClient, held in
 * raw Provider fields. get() pulls one value from each provider, casts it, and calls newInstance.
 */
package uk.co.valroro.domain.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  public Provider repositoryProvider;

  public Provider analyticsClientProvider;

  @Override
  public NotificationSettingsViewModel get() {
    // Because the providers are raw, these casts are the only type check, and a wrong value fails
    // at run time with a ClassCastException.
    return newInstance((SettingsRepository) repositoryProvider.get(), (AnalyticsClient) analyticsClientProvider.get());
  }

  public static NotificationSettingsViewModel newInstance(SettingsRepository repository,
      AnalyticsClient analyticsClient) {
    return new NotificationSettingsViewModel(repository, analyticsClient);
  }
}

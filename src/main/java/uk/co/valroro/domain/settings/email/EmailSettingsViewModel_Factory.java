/*
 * Builds an EmailSettingsViewModel from an AccountRepository and a GetConfiguration, taken from
 * two public Provider fields in get() or passed straight to the static newInstance.
 */
package uk.co.valroro.domain.settings.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EmailSettingsViewModel_Factory implements Factory<EmailSettingsViewModel> {
  /**
   * Both fields must be assigned before get(); a null one throws NullPointerException and a
   * provider of the wrong type throws ClassCastException at the cast.
   */
  public Provider repositoryProvider;
  public Provider configurationProvider;

  @Override
  public EmailSettingsViewModel get() {
    return newInstance((AccountRepository) repositoryProvider.get(), (GetConfiguration) configurationProvider.get());
  }

  public static EmailSettingsViewModel newInstance(AccountRepository repository,
      GetConfiguration configuration) {
    return new EmailSettingsViewModel(repository, configuration);
  }
}

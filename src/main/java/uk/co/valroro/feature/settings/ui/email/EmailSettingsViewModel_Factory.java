/*
 * Dagger Factory registered for EmailSettingsViewModel, so the graph can supply that view model
 * type through get().
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EmailSettingsViewModel_Factory implements Factory<EmailSettingsViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private EmailSettingsViewModel_Factory(Provider<AccountRepository> repositoryProvider, Provider<GetConfiguration> configurationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public final EmailSettingsViewModel get() {
    return newInstance(repositoryProvider.get(), configurationProvider.get());
  }

  public static EmailSettingsViewModel_Factory create(Provider<AccountRepository> repositoryProvider, Provider<GetConfiguration> configurationProvider) {
    return new EmailSettingsViewModel_Factory(repositoryProvider, configurationProvider);
  }

  public static EmailSettingsViewModel newInstance(AccountRepository repository, GetConfiguration configuration) {
    return new EmailSettingsViewModel(repository, configuration);
  }
}

/*
 * Dagger Factory registered for ChangeEmailDialogVM, so the graph can supply that view model type
 * through get().
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.internal.DaggerGenerated;
import android.app.Application;
import javax.inject.Provider;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.SettingsRepository;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChangeEmailDialogVM_Factory implements Factory<ChangeEmailDialogVM> {
  private final Provider<Application> contextProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private ChangeEmailDialogVM_Factory(Provider<Application> contextProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public final ChangeEmailDialogVM get() {
    return newInstance(contextProvider.get(), accountRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static ChangeEmailDialogVM_Factory create(Provider<Application> contextProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ChangeEmailDialogVM_Factory(contextProvider, accountRepositoryProvider, settingsRepositoryProvider);
  }

  public static ChangeEmailDialogVM newInstance(Application context, AccountRepository accountRepository, SettingsRepository settingsRepository) {
    return new ChangeEmailDialogVM(context, accountRepository, settingsRepository);
  }
}

/*
 * Builds a ChangeEmailDialogVM from an Application, an AccountRepository and a SettingsRepository;
 * get() pulls each from its Provider field, casts it and hands all three to the static
 * newInstance.
 */
package uk.co.valroro.domain.settings.email;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.SettingsRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ChangeEmailDialogVM_Factory implements Factory<ChangeEmailDialogVM> {
  /**
   * Public fields with no constructor to fill them; each must be set before get(), or get() throws
   * NullPointerException, and a provider of the wrong type throws ClassCastException at the cast.
   */
  public Provider applicationProvider;
  public Provider accountRepositoryProvider;
  public Provider settingsRepositoryProvider;

  @Override
  public ChangeEmailDialogVM get() {
    return newInstance((Application) applicationProvider.get(), (AccountRepository) accountRepositoryProvider.get(),
        (SettingsRepository) settingsRepositoryProvider.get());
  }

  public static ChangeEmailDialogVM newInstance(Application application,
      AccountRepository accountRepository, SettingsRepository settingsRepository) {
    // Calls the constructor each time, so every get() yields a new view model.
    return new ChangeEmailDialogVM(application, accountRepository, settingsRepository);
  }
}

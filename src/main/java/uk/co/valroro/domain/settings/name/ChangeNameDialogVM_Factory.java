/*
 * Builds a ChangeNameDialogVM from an Application and a SettingsRepository, drawn from two public
 * Provider fields by get() or given directly to the static newInstance.
 */
package uk.co.valroro.domain.settings.name;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.SettingsRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ChangeNameDialogVM_Factory implements Factory<ChangeNameDialogVM> {
  public Provider applicationProvider;
  public Provider settingsRepositoryProvider;

  @Override
  public ChangeNameDialogVM get() {
    // Arguments are evaluated left to right, so the application provider is asked first; an unset
    // field throws NullPointerException.
    return newInstance((Application) applicationProvider.get(), (SettingsRepository) settingsRepositoryProvider.get());
  }

  public static ChangeNameDialogVM newInstance(Application application,
      SettingsRepository settingsRepository) {
    return new ChangeNameDialogVM(application, settingsRepository);
  }
}

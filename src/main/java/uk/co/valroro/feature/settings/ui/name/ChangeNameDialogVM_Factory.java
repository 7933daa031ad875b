/*
 * Dagger Factory type for ChangeNameDialogVM, built from the application and settings repository
 * providers; its scope and qualifier metadata annotations carry no values.
 */
package uk.co.valroro.feature.settings.ui.name;

import dagger.internal.DaggerGenerated;
import android.app.Application;
import javax.inject.Provider;
import uk.co.valroro.feature.account.domain.SettingsRepository;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChangeNameDialogVM_Factory implements Factory<ChangeNameDialogVM> {
  private final Provider<Application> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private ChangeNameDialogVM_Factory(Provider<Application> contextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public final ChangeNameDialogVM get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static ChangeNameDialogVM_Factory create(Provider<Application> contextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ChangeNameDialogVM_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static ChangeNameDialogVM newInstance(Application context, SettingsRepository settingsRepository) {
    return new ChangeNameDialogVM(context, settingsRepository);
  }
}

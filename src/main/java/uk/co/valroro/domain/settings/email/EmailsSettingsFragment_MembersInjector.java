/*
 * Fills an EmailsSettingsFragment's viewModelProvider field with the Provider given at
 * construction; injectMembers forwards to the static injectViewModelProvider, so callers holding a
 * provider can take either path.
 */
package uk.co.valroro.domain.settings.email;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EmailsSettingsFragment_MembersInjector implements MembersInjector<EmailsSettingsFragment> {
  private final Provider viewModelProvider;

  public EmailsSettingsFragment_MembersInjector(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EmailsSettingsFragment instance) {
    injectViewModelProvider(instance, viewModelProvider);
  }
  public static void injectViewModelProvider(EmailsSettingsFragment instance, Provider provider) {
    // Stores the provider without calling get(), so nothing is created at injection time.
    instance.viewModelProvider = provider;
  }
}

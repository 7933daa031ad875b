/*
 * Writes one Provider, given at construction, into a ChangeEmailDialogFragment2's provider field;
 * injectMembers forwards to the static injectProvider, so callers can use either path.
 */
package uk.co.valroro.domain.settings.email;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ChangeEmailDialogFragment2_MembersInjector implements MembersInjector<ChangeEmailDialogFragment2> {
  private final Provider providerProvider;

  public ChangeEmailDialogFragment2_MembersInjector(Provider providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(ChangeEmailDialogFragment2 instance) {
    injectProvider(instance, providerProvider);
  }

  public static void injectProvider(ChangeEmailDialogFragment2 instance, Provider provider) {
    // Assigns the Provider object itself without calling get(), and overwrites whatever the field
    // held before.
    instance.provider = provider;
  }
}

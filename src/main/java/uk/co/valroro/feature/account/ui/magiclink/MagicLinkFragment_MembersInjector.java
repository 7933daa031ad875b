/*
 * Sets the magic link fragment's loginErrors field from a provider. It does this either through an
 * instance made by create, or through the static injectLoginErrors, which callers can use with a
 * value they already hold.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.ui.register.LoginErrors;

@QualifierMetadata
@DaggerGenerated
public final class MagicLinkFragment_MembersInjector implements MembersInjector<MagicLinkFragment> {
  private final Provider<LoginErrors> loginErrorsProvider;

  public MagicLinkFragment_MembersInjector(Provider<LoginErrors> loginErrorsProvider) {
    this.loginErrorsProvider = loginErrorsProvider;
  }

  public static MembersInjector<MagicLinkFragment> create(Provider<LoginErrors> loginErrorsProvider) {
    return new MagicLinkFragment_MembersInjector(loginErrorsProvider);
  }

  @Override
  public void injectMembers(MagicLinkFragment instance) {
    injectFragmentMembers(instance);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.magiclink.MagicLinkFragment.loginErrors")
  public static void injectLoginErrors(MagicLinkFragment instance, LoginErrors loginErrors) {
    instance.loginErrors = loginErrors;
  }

  public void injectFragmentMembers(MagicLinkFragment instance) {
    // Calls get on the provider afresh each time, so whether two fragments share one LoginErrors
    // depends on how that provider is bound.
    injectLoginErrors(instance, loginErrorsProvider.get());
  }
}

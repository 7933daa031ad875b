/*
 * Fills three fields of a PaywallFragment after it exists: logOutAction,
 * deleteAccountFragmentProvider and paywallErrorMapper. The instance method injectMembers reads
 * one value from each provider and passes it to a static setter. The static setters can also be
 * called directly with ready objects. Each setter writes the field by direct assignment, so these
 * fields must stay visible to this package and must not be final.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.domain.LogOut;

@QualifierMetadata
@DaggerGenerated
public final class PaywallFragment_MembersInjector implements MembersInjector<PaywallFragment> {
  private final Provider<LogOut> logOutProvider;

  /**
   * The doubled name comes from the injected type, which is itself called
   * DeleteAccountFragmentProvider.
   */
  private final Provider<DeleteAccountFragmentProvider> deleteAccountFragmentProviderProvider;

  /**
   * Its values come from PaywallErrorMapper_Factory, which needs the Application.
   */
  private final Provider<PaywallErrorMapper> errorMapperProvider;

  public PaywallFragment_MembersInjector(Provider<LogOut> logOutProvider,
      Provider<DeleteAccountFragmentProvider> deleteAccountFragmentProviderProvider,
      Provider<PaywallErrorMapper> errorMapperProvider) {
    this.logOutProvider = logOutProvider;
    this.deleteAccountFragmentProviderProvider = deleteAccountFragmentProviderProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<PaywallFragment> create(Provider<LogOut> logOutProvider,
      Provider<DeleteAccountFragmentProvider> deleteAccountFragmentProviderProvider,
      Provider<PaywallErrorMapper> errorMapperProvider) {
    return new PaywallFragment_MembersInjector(logOutProvider, deleteAccountFragmentProviderProvider, errorMapperProvider);
  }

  @Override
  public void injectMembers(PaywallFragment instance) {
    // Each provider is read at injection time, so whether fragments share these objects depends on
    // the bindings' scopes, not on this injector.
    injectLogOutAction(instance, logOutProvider.get());
    injectDeleteAccountFragmentProvider(instance, deleteAccountFragmentProviderProvider.get());
    injectPaywallErrorMapper(instance, errorMapperProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this setter writes, so that the setter can
   * be matched to its field.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.paywall.ui.PaywallFragment.deleteAccountFragmentProvider")
  public static void injectDeleteAccountFragmentProvider(PaywallFragment instance,
      DeleteAccountFragmentProvider deleteAccountFragmentProvider) {
    instance.deleteAccountFragmentProvider = deleteAccountFragmentProvider;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.paywall.ui.PaywallFragment.logOutAction")
  public static void injectLogOutAction(PaywallFragment instance, LogOut logOutAction) {
    // Overwrites any value already in the field, so injecting twice replaces the first
    // logOutAction.
    instance.logOutAction = logOutAction;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.paywall.ui.PaywallFragment.paywallErrorMapper")
  public static void injectPaywallErrorMapper(PaywallFragment instance,
      PaywallErrorMapper paywallErrorMapper) {
    instance.paywallErrorMapper = paywallErrorMapper;
  }
}

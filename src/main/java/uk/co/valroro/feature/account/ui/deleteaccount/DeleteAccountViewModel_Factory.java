/*
 * Creates DeleteAccountViewModel instances from a DeleteAccountPageFactory, a GetPaywall and a
 * DeleteAccount, each pulled from its provider on every get(). This factory keeps no instance, so
 * each get() builds a new view model. A Provider of this type is what
 * DeleteAccountFragment_MembersInjector and DeletePageDialogs_Factory pass on without calling
 * get().
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<DeleteAccountPageFactory> pageFactoryProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<DeleteAccount> accountProvider;

  public DeleteAccountViewModel_Factory(Provider<DeleteAccountPageFactory> pageFactoryProvider,
      Provider<GetPaywall> paywallProvider, Provider<DeleteAccount> accountProvider) {
    this.pageFactoryProvider = pageFactoryProvider;
    this.paywallProvider = paywallProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Order must stay page factory, paywall, account to match newInstance and the constructor.
    return newInstance(pageFactoryProvider.get(), paywallProvider.get(), accountProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<DeleteAccountPageFactory> pageFactoryProvider, Provider<GetPaywall> paywallProvider,
      Provider<DeleteAccount> accountProvider) {
    return new DeleteAccountViewModel_Factory(pageFactoryProvider, paywallProvider, accountProvider);
  }

  public static DeleteAccountViewModel newInstance(DeleteAccountPageFactory pageFactory,
      GetPaywall paywall, DeleteAccount account) {
    return new DeleteAccountViewModel(pageFactory, paywall, account);
  }
}

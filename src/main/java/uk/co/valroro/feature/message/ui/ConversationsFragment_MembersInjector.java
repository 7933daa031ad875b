/*
 * MembersInjector that fills two fields of a ConversationsFragment: accountRepository and
 * navigationHandler. injectMembers takes one value from each stored provider and passes each to
 * its own static setter, which assigns the field directly. Nothing is read from the providers
 * until injectMembers runs, since create and the constructor only store them.
 */
package uk.co.valroro.feature.message.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class ConversationsFragment_MembersInjector implements MembersInjector<ConversationsFragment> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public ConversationsFragment_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ConversationsFragment> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ConversationsFragment_MembersInjector(accountRepositoryProvider, navigationHandlerProvider);
  }

  @Override
  public void injectMembers(ConversationsFragment instance) {
    // Sets the account repository first and then the navigation handler, querying each provider
    // once per call.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Static, so a single field can be set without the other or without an injector instance.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ConversationsFragment.accountRepository")
  public static void injectAccountRepository(ConversationsFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.message.ui.ConversationsFragment.navigationHandler")
  public static void injectNavigationHandler(ConversationsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}

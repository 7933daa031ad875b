/*
 * Assigns the navigationHandler and accountRepository fields of a MagicLinkEmailActivity through
 * static methods, each of which writes one field directly.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class MagicLinkEmailActivity_MembersInjector implements MembersInjector<MagicLinkEmailActivity> {
  @Override
  public void injectMembers(MagicLinkEmailActivity instance) {
    // members are set through the static inject methods below
  }

  /**
   * Plain assignment, with no null check, so whatever is passed replaces the current field value.
   */
  public static void injectNavigationHandler(MagicLinkEmailActivity instance, NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  /**
   * Works the same way for accountRepository. The last call wins if it is invoked more than once.
   */
  public static void injectAccountRepository(MagicLinkEmailActivity instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}

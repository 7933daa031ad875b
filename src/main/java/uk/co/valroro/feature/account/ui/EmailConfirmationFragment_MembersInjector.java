package uk.co.valroro.feature.account.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.CheckConfirmedEmail;
import uk.co.valroro.feature.account.domain.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_MembersInjector implements MembersInjector<EmailConfirmationFragment> {
  /**
   * These static setters write the fragment's fields directly, so those fields must stay
   * non-private and keep these names.
   */
  public static void injectAccountRepository(EmailConfirmationFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectCheckConfirmedEmail(EmailConfirmationFragment instance,
      CheckConfirmedEmail checkConfirmedEmail) {
    instance.checkConfirmedEmail = checkConfirmedEmail;
  }

  /**
   * The provider is raw-typed, so its element type is not checked here.
   */
  public static void injectViewModelProvider(EmailConfirmationFragment instance, Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}

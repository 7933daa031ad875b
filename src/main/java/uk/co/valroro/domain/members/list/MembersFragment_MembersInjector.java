/*
 * Static setters that write an AccountRepository and a NavigationHandler straight into a
 * MembersFragment's fields. Each is a plain assignment with no check, so a null argument is stored
 * as is and any earlier value is overwritten.
 */
package uk.co.valroro.domain.members.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.NavigationHandler;

@DaggerGenerated
@QualifierMetadata
public final class MembersFragment_MembersInjector implements MembersInjector<MembersFragment> {
    public static void injectAccountRepository(MembersFragment instance,
            AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectNavigationHandler(MembersFragment instance,
            NavigationHandler navigationHandler) {
        instance.navigationHandler = navigationHandler;
    }
}

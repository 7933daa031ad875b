/*
 * Dagger members-injector for NotificationSettingsFragment: sets the account repository.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import uk.co.valroro.feature.account.domain.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
    private final Provider<AccountRepository> accountRepositoryProvider;

    public NotificationSettingsFragment_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static MembersInjector<NotificationSettingsFragment> create(Provider<AccountRepository> accountRepositoryProvider) {
        return new NotificationSettingsFragment_MembersInjector(accountRepositoryProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(NotificationSettingsFragment instance) {
        injectAccountRepository(instance, accountRepositoryProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment.accountRepository")
    public static void injectAccountRepository(NotificationSettingsFragment instance, AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }
}

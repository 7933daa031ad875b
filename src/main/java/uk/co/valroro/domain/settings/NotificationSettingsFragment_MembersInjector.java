/*
 * Writes an AccountRepository and a SettingsRepository into fields of a
 * NotificationSettingsFragment. The constructor stores one Provider for each, and injectMembers
 * fetches a value from each and routes it through the matching static setter. The setters assign
 * the fields directly and can be called on their own.
 */
package uk.co.valroro.domain.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.SettingsRepository;

@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public NotificationSettingsFragment_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
                                                        Provider<SettingsRepository> settingsRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public void injectMembers(NotificationSettingsFragment instance) {
        // The account repository is fetched and set before the settings repository; each get()
        // happens once per injected fragment.
        injectAccountRepository(instance, accountRepositoryProvider.get());
        injectSettingsRepository(instance, settingsRepositoryProvider.get());
    }

    public static void injectAccountRepository(NotificationSettingsFragment instance,
                                               AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectSettingsRepository(NotificationSettingsFragment instance,
                                                SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }
}

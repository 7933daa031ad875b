package uk.co.valroro.domain.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.SettingsRepository;

@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
    public static void injectAccountRepository(NotificationSettingsFragment instance,
                                               AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectSettingsRepository(NotificationSettingsFragment instance,
                                                SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }
}

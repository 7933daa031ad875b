/*
 * Builds DeepLinkBanner.ViewModel on each get call from five providers, reading one value from
 * each and passing them to the constructor; newInstance does the same construction from values
 * that are already available.
 */
package uk.co.valroro.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.deeplink.PushNotificationsRepository;
import uk.co.valroro.feature.message.data.ConversationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkBanner_ViewModel_Factory implements Factory<DeepLinkBanner.ViewModel> {
    /**
     * Public providers with no constructor to set them: all five must be assigned before get, or
     * the first null one throws a NullPointerException.
     */
    public Provider<Application> applicationProvider;
    public Provider<ConversationsRepository> conversationsRepositoryProvider;
    public Provider<GcmManager> gcmManagerProvider;
    public Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;
    public Provider<SettingsRepository> settingsRepositoryProvider;

    @Override // javax.inject.Provider
    public DeepLinkBanner.ViewModel get() {
        // Providers are read in constructor order (application, conversations, settings, GCM
        // manager, push notifications), not field order, and each get asks every provider again.
        return newInstance(this.applicationProvider.get(), this.conversationsRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.gcmManagerProvider.get(), this.pushNotificationsRepositoryProvider.get());
    }

    public static DeepLinkBanner.ViewModel newInstance(Application application, ConversationsRepository conversationsRepository, SettingsRepository settingsRepository, GcmManager gcmManager, PushNotificationsRepository pushNotificationsRepository) {
        return new DeepLinkBanner.ViewModel(application, conversationsRepository, settingsRepository, gcmManager, pushNotificationsRepository);
    }
}

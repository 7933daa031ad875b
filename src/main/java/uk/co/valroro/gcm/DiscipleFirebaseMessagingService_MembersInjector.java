/*
 * Writes each injected dependency of DiscipleFirebaseMessagingService into its field through a
 * static setter, one per dependency; no setter checks or changes the value it is given.
 */
package uk.co.valroro.gcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@QualifierMetadata
@DaggerGenerated
public final class DiscipleFirebaseMessagingService_MembersInjector implements MembersInjector<DiscipleFirebaseMessagingService> {
    @Override // dagger.MembersInjector
    public void injectMembers(DiscipleFirebaseMessagingService instance) {
        // Fields are set through the static inject methods below.
    }

    /**
     * A direct write like this needs the target field to be reachable from this package.
     */
    public static void injectNotificationFactory(DiscipleFirebaseMessagingService instance, NotificationFactory notificationFactory) {
        instance.notificationFactory = notificationFactory;
    }

    public static void injectDeepLinkArgumentsFactory(DiscipleFirebaseMessagingService instance, DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
        instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
    }

    public static void injectPushNotificationsRepository(DiscipleFirebaseMessagingService instance, PushNotificationsRepository pushNotificationsRepository) {
        instance.pushNotificationsRepository = pushNotificationsRepository;
    }
}

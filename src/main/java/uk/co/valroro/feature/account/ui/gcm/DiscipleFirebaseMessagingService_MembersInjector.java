/*
 * Fills the four injectable fields of DiscipleFirebaseMessagingService: the push notifications
 * repository, the notification factory, the deep link arguments factory and the event alarm
 * rescheduler. An injector holds one provider per field from construction. injectMembers pulls a
 * value from each provider and writes it through the matching static inject method, which assigns
 * the service field directly. Each static setter can also be called on its own to set one field
 * without any providers.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.PushNotificationsRepository;
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms;

@QualifierMetadata
@DaggerGenerated
public final class DiscipleFirebaseMessagingService_MembersInjector implements MembersInjector<DiscipleFirebaseMessagingService> {
  /**
   * The providers are read on every injectMembers call, and none of their values is cached here.
   */
  private final Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

  private final Provider<NotificationFactory> notificationFactoryProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider;

  public DiscipleFirebaseMessagingService_MembersInjector(
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider) {
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.rescheduleEventAlarmsProvider = rescheduleEventAlarmsProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; it only stores the providers, so
   * no dependency is created until injectMembers runs.
   */
  public static MembersInjector<DiscipleFirebaseMessagingService> create(
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider) {
    return new DiscipleFirebaseMessagingService_MembersInjector(pushNotificationsRepositoryProvider, notificationFactoryProvider, deepLinkArgumentsFactoryProvider, rescheduleEventAlarmsProvider);
  }

  @Override
  public void injectMembers(DiscipleFirebaseMessagingService instance) {
    injectPushNotificationsRepository(instance, pushNotificationsRepositoryProvider.get());
    injectNotificationFactory(instance, notificationFactoryProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
    injectRescheduleEventAlarms(instance, rescheduleEventAlarmsProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified name. The method writes that
   * field directly, so the field must keep this name and type and stay reachable from this
   * package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.pushNotificationsRepository")
  public static void injectPushNotificationsRepository(
      DiscipleFirebaseMessagingService instance,
      PushNotificationsRepository pushNotificationsRepository) {
    instance.pushNotificationsRepository = pushNotificationsRepository;
  }

  /**
   * Assigns the field directly, with no null check, so a null argument is stored as given.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.notificationFactory")
  public static void injectNotificationFactory(DiscipleFirebaseMessagingService instance,
      NotificationFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  /**
   * Direct assignment like the other setters; it does not read or replace the service's other
   * fields.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.deepLinkArgumentsFactory")
  public static void injectDeepLinkArgumentsFactory(DiscipleFirebaseMessagingService instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  /**
   * Last of the four setters that injectMembers calls, so on a provider failure this field is the
   * first to be left unset.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.rescheduleEventAlarms")
  public static void injectRescheduleEventAlarms(DiscipleFirebaseMessagingService instance,
      RescheduleEventAlarms rescheduleEventAlarms) {
    instance.rescheduleEventAlarms = rescheduleEventAlarms;
  }
}

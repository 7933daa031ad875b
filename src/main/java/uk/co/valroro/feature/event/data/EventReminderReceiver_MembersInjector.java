/*
 * Fills the two injected fields of an EventReminderReceiver: notificationManager and
 * alarmRepository. create wraps the two providers. injectMembers delegates to injectReceiver,
 * which resolves each provider and writes the value through a static setter. Other code can use
 * the static setters to assign a field directly. The setters compile only while those fields are
 * not private, since they write them from this class.
 */
package uk.co.valroro.feature.event.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.event.domain.EventNotificationManager;

@QualifierMetadata
@DaggerGenerated
public final class EventReminderReceiver_MembersInjector implements MembersInjector<EventReminderReceiver> {
  private final Provider<EventNotificationManager> notificationManagerProvider;

  private final Provider<EventAlarmRepository> alarmRepositoryProvider;

  public EventReminderReceiver_MembersInjector(
      Provider<EventNotificationManager> notificationManagerProvider,
      Provider<EventAlarmRepository> alarmRepositoryProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  public static MembersInjector<EventReminderReceiver> create(
      Provider<EventNotificationManager> notificationManagerProvider,
      Provider<EventAlarmRepository> alarmRepositoryProvider) {
    return new EventReminderReceiver_MembersInjector(notificationManagerProvider, alarmRepositoryProvider);
  }

  @Override
  public void injectMembers(EventReminderReceiver instance) {
    injectReceiver(instance);
  }

  public void injectReceiver(EventReminderReceiver receiver) {
    // The notification manager is set before the alarm repository. Each get may run its provider's
    // construction, so an exception there leaves any later field unset.
    injectEventNotificationManager(receiver, notificationManagerProvider.get());
    injectEventAlarmRepository(receiver, alarmRepositoryProvider.get());
  }

  /**
   * The annotation records which field this setter writes, keyed by the field's fully qualified
   * name.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.event.data.EventReminderReceiver.eventNotificationManager")
  public static void injectEventNotificationManager(EventReminderReceiver instance,
      EventNotificationManager notificationManager) {
    instance.eventNotificationManager = notificationManager;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.data.EventReminderReceiver.eventAlarmRepository")
  public static void injectEventAlarmRepository(EventReminderReceiver instance,
      EventAlarmRepository alarmRepository) {
    instance.eventAlarmRepository = alarmRepository;
  }
}

/*
 * Assembles EventNotificationManagerImpl from four providers: the Application, a
 * PushNotificationDeepLink, a DeepLinkArgumentsFactory and an EventAlarmRepository. create stores
 * the providers. Each get resolves all four in order and passes them to newInstance, which calls
 * the constructor, so every call returns a new manager. EventAlarmRepository is also injected into
 * EventReminderReceiver, and in this package its own factory needs only the Application.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventNotificationManagerImpl_Factory implements Factory<EventNotificationManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  private final Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  /**
   * Whether this manager and the receiver see one EventAlarmRepository or separate ones depends on
   * how this provider is bound, since EventAlarmRepository_Factory caches nothing.
   */
  private final Provider<EventAlarmRepository> alarmRepositoryProvider;

  public EventNotificationManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<EventAlarmRepository> alarmRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
    this.argumentsFactoryProvider = argumentsFactoryProvider;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  @Override
  public EventNotificationManagerImpl get() {
    return newInstance(applicationProvider.get(), pushNotificationDeepLinkProvider.get(), argumentsFactoryProvider.get(), alarmRepositoryProvider.get());
  }

  public static EventNotificationManagerImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<EventAlarmRepository> alarmRepositoryProvider) {
    return new EventNotificationManagerImpl_Factory(applicationProvider, pushNotificationDeepLinkProvider, argumentsFactoryProvider, alarmRepositoryProvider);
  }

  /**
   * Direct construction path that bypasses the providers, for callers already holding all four
   * dependencies.
   */
  public static EventNotificationManagerImpl newInstance(Application application,
      PushNotificationDeepLink pushNotificationDeepLink,
      DeepLinkArgumentsFactory argumentsFactory, EventAlarmRepository alarmRepository) {
    return new EventNotificationManagerImpl(application, pushNotificationDeepLink, argumentsFactory, alarmRepository);
  }
}

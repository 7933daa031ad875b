/*
 * Supplies NotificationFactory instances for Dagger from an Application and a
 * PushNotificationDeepLink provider. Both providers are stored at construction. get() resolves the
 * application first, then the deep link, and builds a new NotificationFactory through newInstance,
 * which callers can also call directly with dependencies they already hold.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationFactory_Factory implements Factory<NotificationFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  public NotificationFactory_Factory(Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider) {
    this.applicationProvider = applicationProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
  }

  @Override
  public NotificationFactory get() {
    // Each call resolves both providers again and builds a new NotificationFactory; nothing is
    // cached here.
    return newInstance(applicationProvider.get(), pushNotificationDeepLinkProvider.get());
  }

  public static NotificationFactory_Factory create(Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider) {
    // Only wraps the providers; nothing is resolved until get() is called.
    return new NotificationFactory_Factory(applicationProvider, pushNotificationDeepLinkProvider);
  }

  public static NotificationFactory newInstance(Application application,
      PushNotificationDeepLink pushNotificationDeepLink) {
    return new NotificationFactory(application, pushNotificationDeepLink);
  }
}

/*
 * Supplies PushNotificationsRepository instances through Dagger's Factory interface. The factory
 * holds no state, so one shared factory object serves all callers, while each get still builds a
 * new repository through newInstance.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationsRepository_Factory implements Factory<PushNotificationsRepository> {
  @Override
  public PushNotificationsRepository get() {
    return newInstance();
  }

  public static PushNotificationsRepository_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static PushNotificationsRepository newInstance() {
    return new PushNotificationsRepository();
  }

  /**
   * The holder class delays creating INSTANCE until create first runs, and JVM class
   * initialisation makes that single creation thread-safe.
   */
  public static final class InstanceHolder {
    private static final PushNotificationsRepository_Factory INSTANCE = new PushNotificationsRepository_Factory();

    private InstanceHolder() {
    }

    public static PushNotificationsRepository_Factory getInstance() {
      return INSTANCE;
    }
  }
}

/*
 * Dagger factory for SessionObserver: create() hands out one shared factory from InstanceHolder,
 * and get() constructs a new SessionObserver each time.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SessionObserver_Factory implements Factory<SessionObserver> {
  @Override
  public SessionObserver get() {
    // No caching despite the Singleton scope metadata; keeping a single observer is left to the
    // code holding this factory.
    return newInstance();
  }

  public static SessionObserver_Factory create() {
    return InstanceHolder.instance();
  }

  public static SessionObserver newInstance() {
    return new SessionObserver();
  }

  public static final class InstanceHolder {
    private static final SessionObserver_Factory INSTANCE = new SessionObserver_Factory();

    private InstanceHolder() {
    }

    public static SessionObserver_Factory instance() {
      return INSTANCE;
    }
  }
}

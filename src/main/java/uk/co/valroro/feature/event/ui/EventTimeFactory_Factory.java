/*
 * Builds EventTimeFactory objects for the Dagger graph from an Application provider and a TimeNow
 * provider. get resolves both, the application first, and passes them to newInstance, which calls
 * the EventTimeFactory constructor. No instance is cached, so each get returns a new one.
 */
package uk.co.valroro.feature.event.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventTimeFactory_Factory implements Factory<EventTimeFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<TimeNow> timeNowProvider;

  public EventTimeFactory_Factory(Provider<Application> applicationProvider,
      Provider<TimeNow> timeNowProvider) {
    this.applicationProvider = applicationProvider;
    this.timeNowProvider = timeNowProvider;
  }

  @Override
  public EventTimeFactory get() {
    // Both providers are read on each call, not when the factory is constructed.
    return newInstance(applicationProvider.get(), timeNowProvider.get());
  }

  public static EventTimeFactory_Factory create(Provider<Application> applicationProvider,
      Provider<TimeNow> timeNowProvider) {
    return new EventTimeFactory_Factory(applicationProvider, timeNowProvider);
  }

  public static EventTimeFactory newInstance(Application application, TimeNow timeNow) {
    return new EventTimeFactory(application, timeNow);
  }
}

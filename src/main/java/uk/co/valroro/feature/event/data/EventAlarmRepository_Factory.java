/*
 * Creates EventAlarmRepository objects from a Provider of the Android Application. get reads the
 * provider each time and builds a new repository. newInstance lets callers that already hold the
 * Application construct one directly.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventAlarmRepository_Factory implements Factory<EventAlarmRepository> {
  private final Provider<Application> applicationProvider;

  public EventAlarmRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventAlarmRepository get() {
    // No caching happens here: two get calls give two repositories, both built with whatever
    // Application the provider returns.
    return newInstance(applicationProvider.get());
  }

  public static EventAlarmRepository_Factory create(Provider<Application> applicationProvider) {
    return new EventAlarmRepository_Factory(applicationProvider);
  }

  public static EventAlarmRepository newInstance(Application application) {
    return new EventAlarmRepository(application);
  }
}

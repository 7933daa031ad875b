/*
 * Dagger factory that builds ScheduleEventAlarm objects from an Application and an
 * EventAlarmRepository held behind providers. get() asks each provider for a value on every call
 * and passes both to newInstance, so any sharing of instances depends on those providers. create()
 * only wraps the providers and does not read them.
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
public final class ScheduleEventAlarm_Factory implements Factory<ScheduleEventAlarm> {
  private final Provider<Application> applicationProvider;

  private final Provider<EventAlarmRepository> repositoryProvider;

  public ScheduleEventAlarm_Factory(Provider<Application> applicationProvider,
      Provider<EventAlarmRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScheduleEventAlarm get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static ScheduleEventAlarm_Factory create(Provider<Application> applicationProvider,
      Provider<EventAlarmRepository> repositoryProvider) {
    return new ScheduleEventAlarm_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Builds straight from values, for callers that already hold both dependencies and need no
   * providers.
   */
  public static ScheduleEventAlarm newInstance(Application application,
      EventAlarmRepository repository) {
    return new ScheduleEventAlarm(application, repository);
  }
}

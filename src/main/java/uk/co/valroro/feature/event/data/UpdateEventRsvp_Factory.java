/*
 * Dagger factory that builds UpdateEventRsvp from a Retrofit instance, a GetEvent and a
 * ScheduleEventAlarm, each read from its provider when get() runs. The scope metadata marks the
 * binding as dagger.Reusable, so Dagger may reuse a built instance. This factory caches nothing
 * itself and constructs a new object on every get().
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.event.domain.GetEvent;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class UpdateEventRsvp_Factory implements Factory<UpdateEventRsvp> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetEvent> getEventProvider;

  private final Provider<ScheduleEventAlarm> scheduleEventAlarmProvider;

  public UpdateEventRsvp_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetEvent> getEventProvider,
      Provider<ScheduleEventAlarm> scheduleEventAlarmProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getEventProvider = getEventProvider;
    this.scheduleEventAlarmProvider = scheduleEventAlarmProvider;
  }

  @Override
  public UpdateEventRsvp get() {
    return newInstance(retrofitProvider.get(), getEventProvider.get(), scheduleEventAlarmProvider.get());
  }

  public static UpdateEventRsvp_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetEvent> getEventProvider,
      Provider<ScheduleEventAlarm> scheduleEventAlarmProvider) {
    return new UpdateEventRsvp_Factory(retrofitProvider, getEventProvider, scheduleEventAlarmProvider);
  }

  /**
   * Static entry point that lets callers already holding the three dependencies skip the
   * providers.
   */
  public static UpdateEventRsvp newInstance(Retrofit retrofit, GetEvent getEvent,
      ScheduleEventAlarm scheduleEventAlarm) {
    return new UpdateEventRsvp(retrofit, getEvent, scheduleEventAlarm);
  }
}

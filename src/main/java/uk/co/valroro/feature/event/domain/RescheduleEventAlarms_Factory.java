/*
 * Supplies RescheduleEventAlarms instances to the Dagger graph from four providers: Retrofit,
 * ScheduleEventAlarm, EventMapper and EventAlarmRepository. Each get resolves all four in that
 * order and passes them to newInstance, which calls the RescheduleEventAlarms constructor. create
 * and newInstance serve other code that wants the factory or a direct build without going through
 * providers.
 */
package uk.co.valroro.feature.event.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.event.data.EventAlarmRepository;
import uk.co.valroro.feature.event.data.EventMapper;
import uk.co.valroro.feature.event.data.ScheduleEventAlarm;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RescheduleEventAlarms_Factory implements Factory<RescheduleEventAlarms> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ScheduleEventAlarm> scheduleEventAlarmProvider;

  private final Provider<EventMapper> eventMapperProvider;

  private final Provider<EventAlarmRepository> eventAlarmRepositoryProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get runs, so building the
   * factory creates no dependencies.
   */
  public RescheduleEventAlarms_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ScheduleEventAlarm> scheduleEventAlarmProvider,
      Provider<EventMapper> eventMapperProvider,
      Provider<EventAlarmRepository> eventAlarmRepositoryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.scheduleEventAlarmProvider = scheduleEventAlarmProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.eventAlarmRepositoryProvider = eventAlarmRepositoryProvider;
  }

  @Override
  public RescheduleEventAlarms get() {
    // All four providers are resolved on every call, so each get yields a new
    // RescheduleEventAlarms built from whatever those bindings return at that moment.
    return newInstance(retrofitProvider.get(), scheduleEventAlarmProvider.get(), eventMapperProvider.get(), eventAlarmRepositoryProvider.get());
  }

  public static RescheduleEventAlarms_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ScheduleEventAlarm> scheduleEventAlarmProvider,
      Provider<EventMapper> eventMapperProvider,
      Provider<EventAlarmRepository> eventAlarmRepositoryProvider) {
    return new RescheduleEventAlarms_Factory(retrofitProvider, scheduleEventAlarmProvider, eventMapperProvider, eventAlarmRepositoryProvider);
  }

  public static RescheduleEventAlarms newInstance(Retrofit retrofit,
      ScheduleEventAlarm scheduleEventAlarm, EventMapper eventMapper,
      EventAlarmRepository eventAlarmRepository) {
    return new RescheduleEventAlarms(retrofit, scheduleEventAlarm, eventMapper, eventAlarmRepository);
  }
}

/*
 * Sends an RSVP change for one event, then reloads the event and schedules its alarm. The reload
 * through GetEvent starts only after the update completes. ScheduleEventAlarm runs only when the
 * reloaded event is emitted successfully.
 */
package uk.co.valroro.feature.event.data

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.domain.GetEvent

@Reusable
class UpdateEventRsvp @Inject constructor(
    retrofit: Retrofit,
    private val getEvent: GetEvent,
    private val scheduleEventAlarm: ScheduleEventAlarm
) {

    private val eventsService: EventsServiceRetrofit = retrofit.create(EventsServiceRetrofit::class.java)

    /**
     * A null reminderBeforeSeconds is sent as a null alertBeforeSeconds.
     */
    fun updateRsvp(eventId: String, eventRsvp: EventRsvp, reminderBeforeSeconds: Long? = null): Single<Event> =
        Single
            .fromCallable { eventRsvp.toRequestDto(reminderBeforeSeconds) }
            .flatMap { rsvpRequest -> eventsService.updateEventRsvp(eventId, rsvpRequest).andThen(getEvent.getEvent(eventId)) }
            .doOnSuccess(::scheduleAlarm)

    /**
     * EventRsvp is converted to RsvpValue by constant name, so both enums must share names.
     */
    private fun EventRsvp.toRequestDto(reminderBeforeSeconds: Long?) = EventRsvpRequestDto(
        value = RsvpValue.valueOf(name),
        alertBeforeSeconds = reminderBeforeSeconds
    )

    private fun scheduleAlarm(event: Event) = scheduleEventAlarm.scheduleAlarm(event)
}

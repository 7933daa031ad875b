package uk.co.valroro.feature.event.domain

import io.reactivex.Completable
import java.util.Locale
import javax.inject.Inject
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.feature.event.data.AccountRsvpDto
import uk.co.valroro.feature.event.data.EventAlarmRepository
import uk.co.valroro.feature.event.data.EventMapper
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.event.data.ScheduleEventAlarm
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * Brings the event reminder alarms in line with the user's RSVPs on the server: every upcoming
 * event the user answered gets its alarm set again (or cancelled when it no longer reminds), and
 * alarms recorded for events that are no longer among the answers are cancelled and forgotten.
 */
class RescheduleEventAlarms @Inject constructor(
    retrofit: Retrofit,
    private val scheduleEventAlarm: ScheduleEventAlarm,
    private val eventMapper: EventMapper,
    private val eventAlarmRepository: EventAlarmRepository
) {

    private val eventsService = retrofit.create(EventsServiceRetrofit::class.java)

    fun reschedule(): Completable =
        eventsService.fetchAllRsvpsForAllEvents()
            .map(::toEvents)
            .map { events -> onEventsLoaded(this, events) }
            .map { eventIds -> onAlarmsLoaded(this, eventIds) }
            .ignoreElement()

    operator fun invoke(): Completable = reschedule()

    /**
     * Answers without an event or an event id are skipped. The user's answer and reminder offset
     * come from the answer itself, e.g. "not_going" gives NOT_GOING.
     */
    private fun toEvents(response: AccountRsvpDto): List<Event> =
        response.getEventRsvpsOrEmpty().mapNotNull { rsvpDto ->
            val eventDto = rsvpDto.event ?: return@mapNotNull null
            // Only the alarm fields are used here, so the buttons' paywall is an empty one.
            eventMapper.mapEvent(eventDto, EventDirection.FUTURE, Paywall())?.copy(
                rsvp = rsvpDto.value?.let { EventRsvp.valueOf(it.uppercase(Locale.US)) },
                alertSeconds = rsvpDto.alertBeforeSeconds
            )
        }

    companion object {
        /**
         * Sets (or cancels) the alarm of each event and gives back their ids.
         */
        @JvmStatic
        fun onEventsLoaded(rescheduleEventAlarms: RescheduleEventAlarms, events: List<Event>): List<String> {
            events.forEach { rescheduleEventAlarms.scheduleEventAlarm.scheduleAlarm(it) }
            return events.map { it.id }
        }

        /**
         * Cancels and forgets the recorded alarms whose events are not among the given ids, and
         * gives back the ids it dropped.
         */
        @JvmStatic
        fun onAlarmsLoaded(rescheduleEventAlarms: RescheduleEventAlarms, eventIds: List<String>): Set<String> {
            val staleIds = rescheduleEventAlarms.eventAlarmRepository.scheduledAlarms.subtract(eventIds.toSet())
            Timber.d("Cancelling alarms of events no longer answered: $staleIds")
            staleIds.forEach { rescheduleEventAlarms.scheduleEventAlarm.cancelAlarm(it) }
            rescheduleEventAlarms.eventAlarmRepository.removeAlarms(staleIds)
            return staleIds
        }
    }
}

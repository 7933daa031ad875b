/*
 * Turns an EventDto into a domain Event, or null when the id is absent. Otherwise missing text
 * becomes an empty string, missing flags become false and missing lists become empty. Images,
 * buttons, time zone and groups are handed to the injected mappers, while the caller supplies the
 * direction and paywall.
 */
package uk.co.valroro.feature.event.data

import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventType
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class EventMapper @Inject constructor(
    private val imageMapper: ImageMapper,
    private val eventButtonMapper: EventButtonMapper,
    private val timeZoneMapper: TimeZoneDto.Mapper,
    private val groupMapper: GroupMapper
) {
    /**
     * The result type is Event?, because return@with null leaves the whole with block before any
     * Event is built. Paywall is used only by the button mapper, and a button it maps to null is
     * left out.
     */
    fun mapEvent(dto: EventDto, direction: EventDirection, paywall: Paywall) = with(dto) {
        Event(
            // An event without an id cannot be mapped
            id = id ?: return@with null,
            eventType = mapEventType(),
            location = location.orEmpty(),
            groups = mapGroups(),
            title = title.orEmpty(),
            venue = venue.orEmpty(),
            date = parseDateTime(at),
            isRsvpable = rsvpable ?: false,
            hasTime = hasTime ?: false,
            description = description.orEmpty(),
            bannerImage = images.orEmpty().filterNotNull().map(imageMapper::toImage),
            link = ticketUrl.orEmpty(),
            eventButtons = buttons
                .orEmpty()
                .filterNotNull()
                .mapNotNull { eventButtonMapper.toEventButton(it, paywall) },
            direction = direction,
            timeZoneId = timeZoneMapper.toApiTimeZone(atTimeZone),
            isOnline = isOnline ?: false,
            isLiveStream = hasLivestream ?: false
        )
    }

    /**
     * A null type is treated as OTHER, so the when covers every case without an else.
     */
    private fun EventDto.mapEventType(): EventType = when (eventType ?: EventTypeDto.OTHER) {
        EventTypeDto.GIG -> EventType.GIG
        EventTypeDto.LIVESTREAM -> EventType.LIVESTREAM
        EventTypeDto.OTHER -> EventType.OTHER
    }

    /**
     * Restrictions with a null group, and groups the mapper turns into null, are skipped. An event
     * with no restrictions therefore gets an empty list.
     */
    private fun EventDto.mapGroups() = groupRestrictions.orEmpty()
        .asSequence()
        .mapNotNull { it.group }
        .mapNotNull(groupMapper::toGroup)
        .toList()

    /**
     * A null or unparsable string gives the current time instead of failing. For example, a
     * malformed "at" value is logged and replaced by DateTime.now(). Both catch branches behave
     * the same way.
     */
    private fun parseDateTime(atText: String?): DateTime = try {
        atText?.let { DateTime.parse(it) } ?: DateTime.now()
    } catch (e: IllegalStateException) {
        Timber.e(e, "Failed to deserialize the string")
        DateTime.now()
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "Failed to deserialize the string")
        DateTime.now()
    }
}

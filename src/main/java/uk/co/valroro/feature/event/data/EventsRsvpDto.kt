/*
 * Gson wrapper holding a nullable list of event RSVPs.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

data class EventsRsvpDto(
    @SerializedName("event_rsvps")
    val eventRsvps: List<EventRsvpDto>? = null
)

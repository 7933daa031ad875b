/*
 * Wraps the user's RSVPs. SetEventsRsvp treats a null list as empty and drops null entries.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

data class UserEventsRsvpDto(
    @SerializedName("event_rsvps") val eventRsvps: List<UserEventRsvpDto>? = null
)

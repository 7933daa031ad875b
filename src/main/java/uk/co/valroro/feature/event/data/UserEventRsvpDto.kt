/*
 * Holds one user's RSVP to one event as Gson reads it. Every field is nullable, and eventId is the
 * key used for lookups.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

data class UserEventRsvpDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("event_id") val eventId: String? = null,
    @SerializedName("value") val value: RsvpValue? = null,
    @SerializedName("alert_before_seconds") val alertBeforeSeconds: Long? = null
)

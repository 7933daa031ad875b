/*
 * Holds an account's event RSVPs as parsed by Gson. Each entry links a user to an event with a
 * value, an alert lead time in seconds and an optional nested event, and every field may be null.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

class AccountRsvpDto(
    @SerializedName("event_rsvps")
    val eventRsvps: List<EventRsvpDto>? = null,
) {
    class EventRsvpDto(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("event_id")
        val eventId: String? = null,
        @SerializedName("value")
        val value: String? = null,
        @SerializedName("alert_before_seconds")
        val alertBeforeSeconds: Long? = null,
        @SerializedName("event")
        val event: EventDto? = null,
    )

    /**
     * Returns a copy of the list, or an empty list when the field is absent.
     */
    fun getEventRsvpsOrEmpty() = eventRsvps?.toList() ?: listOf()
}

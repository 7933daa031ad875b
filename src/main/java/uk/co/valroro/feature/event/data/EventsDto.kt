/*
 * Gson wrapper holding a nullable list of events.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

data class EventsDto(
    @SerializedName("events")
    val events: List<EventDto>? = null
)

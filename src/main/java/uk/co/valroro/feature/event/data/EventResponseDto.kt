/*
 * Gson wrapper for a single event under the "event" key.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

data class EventResponseDto(
    @SerializedName("event")
    val event: EventDto? = null
)

package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

/**
 * Gson mapping of the event type strings to enum constants.
 */
enum class EventTypeDto {
    @SerializedName("gig")
    GIG,

    @SerializedName("livestream")
    LIVESTREAM,

    @SerializedName("other")
    OTHER
}

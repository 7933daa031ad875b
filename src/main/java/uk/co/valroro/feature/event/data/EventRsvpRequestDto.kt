/*
 * Request body for setting an RSVP, with an optional alert lead time.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

class EventRsvpRequestDto(
    @SerializedName("value")
    val value: RsvpValue,
    @SerializedName("alert_before_seconds")
    val alertBeforeSeconds: Long? = null,
)

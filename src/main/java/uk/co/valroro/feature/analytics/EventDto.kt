/*
 * Mirrors an analytics Event as a Gson-serialisable record, each property bound to its JSON key,
 * and from copies all four fields across unchanged.
 */
package uk.co.valroro.feature.analytics

import com.google.gson.annotations.SerializedName

data class EventDto(
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: Map<String, String>,
    @SerializedName("at") val at: Long,
    @SerializedName("name") val name: String
    ) {
    companion object {
        fun from(event: Event) = EventDto(
            id = event.id,
            attributes = event.attributes,
            at = event.at,
            name = event.name
        )
    }
}

/*
 * Holds an event as Gson reads it from JSON, each property bound to its key by @SerializedName.
 * Every property is nullable with a null default, so a missing key leaves null and EventMapper
 * later chooses the fallback.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.group.data.GroupDto
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Property names do not always match their keys (for example, "online_only" fills isOnline).
 * Renaming a property leaves parsing unchanged, but editing a SerializedName value changes which
 * JSON key is read.
 */
data class EventDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("venue") val venue: String? = null,
    @SerializedName("at") val at: String? = null,
    @SerializedName("has_time") val hasTime: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("ticket_url") val ticketUrl: String? = null,
    @SerializedName("event_type") val eventType: EventTypeDto? = null,
    @SerializedName("images") val images: List<ImageDto>? = null,
    @SerializedName("buttons") val buttons: List<EventButtonDto>? = null,
    @SerializedName("rsvpable") val rsvpable: Boolean? = null,
    @SerializedName("at_time_zone") val atTimeZone: TimeZoneDto? = null,
    @SerializedName("online_only") val isOnline: Boolean? = null,
    @SerializedName("has_livestream") val hasLivestream: Boolean? = null,
    @SerializedName("group_restrictions") val groupRestrictions: List<GroupRestrictions>? = null
) {
    /**
     * Wraps one entry of "group_restrictions". An entry whose group is null is dropped during
     * mapping.
     */
    class GroupRestrictions(
        @SerializedName("group") val group: GroupDto? = null
    )
}

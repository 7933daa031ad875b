/*
 * Gson-mapped description of a livestream: ids, group key, resource URI, broadcast and view
 * application ids, and its creator. Every field is nullable with a null default, so missing JSON
 * keys stay null.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

class LivestreamDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("group_key") val groupKey: String? = null,
    @SerializedName("resource_uri") val resourceUri: String? = null,
    @SerializedName("broadcast_application_id") val broadcastApplicationId: String? = null,
    @SerializedName("view_application_id") val viewApplicationId: String? = null,
    @SerializedName("broadcast_id") val broadcastId: String? = null,
    @SerializedName("creator") val creator: Creator? = null

) {
    /**
     * Only the creator's numeric id is mapped.
     */
    class Creator(
        @SerializedName("id") val id: Int? = null,
    )
}

/*
 * Describes the JSON shape of a member as Gson reads it, with avatar and badges, plus a list
 * wrapper that pairs a page of members with pagination metadata. Every field is nullable, so
 * callers must handle keys absent from the response.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.lib.pagination.data.MetaDto

class MemberDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("avatar")
    val avatar: ImageDto? = null,
    @SerializedName("badges")
    val badges: List<Badge>? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("relationship")
    val relationship: String? = null,
    @SerializedName("verified")
    val verified: Boolean? = null
) {
    /**
     * A badge's icon comes as an object under "icon_url", whose "original" key holds the URL
     * string.
     */
    data class Badge(
            @SerializedName("icon_url")
            val iconUrl: Icon? = null,
            @SerializedName("text")
            val text: String? = null
    ) {
        data class Icon(
                @SerializedName("original")
                val original: String? = null
        )
    }

    data class ListResponse(

        @SerializedName("users")
        val data: List<MemberDto>? = null,

        @SerializedName("meta")
        val meta: MetaDto? = null
    )
}

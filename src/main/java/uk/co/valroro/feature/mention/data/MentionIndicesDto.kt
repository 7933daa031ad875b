/*
 * Gson shape of one mention from the API: the user, the position indices and the display name,
 * each possibly null.
 */
package uk.co.valroro.feature.mention.data

import com.google.gson.annotations.SerializedName

class MentionIndicesDto(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("indices")
    val indices: List<Int>? = null,
    @SerializedName("user_display_name")
    val displayName: String? = null
)

/*
 * Gson request body for creating a live stream, sending a group key and a type, both nullable.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

internal class CreateLiveStreamRequestDto(

    @SerializedName("group_key")
    private val groupKey: String?,

    @SerializedName("type")
    private val type: String?
) {
}

/*
 * Gson-mapped response carrying an optional livestream and meta block; metaToken reads the token
 * through meta, giving null when either is absent.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

class LiveStreamResponseDto(
    @SerializedName("livestream") val livestream: LivestreamDto? = null,
    @SerializedName("meta") val meta: Meta? = null,
) {
    val metaToken: String?
        get() = meta?.token

    class Meta(
        @SerializedName("token") val token: String?,
    )
}

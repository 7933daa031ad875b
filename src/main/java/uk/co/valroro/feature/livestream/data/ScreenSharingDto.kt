/*
 * Gson model for a screen-sharing uid, which is null when the JSON omits it.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

class ScreenSharingDto(
    @SerializedName("uid")
    val uid: Int? = null
)

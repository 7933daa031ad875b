package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

/**
 * The badge's "icon_url" object; the image address is under "original", as for the member
 * badges of the course members list.
 */
data class BadgeIcon(
    @SerializedName("original")
    val original: String? = null
) {
    fun getImageUrl(): String? = original
}

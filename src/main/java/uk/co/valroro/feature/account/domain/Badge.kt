/*
 * Gson-mapped badge whose fields are all nullable, matching the named JSON keys.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class Badge(
    @SerializedName("icon_url")
    val iconUrl: BadgeIcon? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("position")
    val position: Int? = 0,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("id")
    val id: String? = null
) {
    /**
     * Returns null when iconUrl is null; otherwise BadgeIcon supplies the image URL.
     */
    fun getIconImageUrl(): String? {
        return iconUrl?.getImageUrl()
    }
}

/*
 * Holds one entry of the files list exactly as Gson parses it. Every field is nullable with a null
 * default, so a missing key leaves null rather than failing. AssetMapper reads fileType to choose
 * the Asset kind, then takes ids, URLs and durations from the nested File and Meta. The JSON key
 * product_name fills the IAPScope productId, and subscription_plan_restrictions fills the
 * SubscriptionScope planRestrictions; PremiumStatusMapper reads both from this object.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageVersionDto
import uk.co.valroro.feature.paywall.data.IAPScope
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * One file of a folder as Gson reads it: its type says which Asset it becomes. Like FolderDto, the
 * DTO is its own SubscriptionScope and IAPScope for the premium status.
 */
class AssetDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("file_type") val fileType: String? = null,
    @SerializedName("downloadable") val downloadable: Boolean? = null,
    @SerializedName("product_name") override val productId: String? = null,
    @SerializedName("file") val file: File? = null,
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("subscription_plan_restrictions") override val planRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
) : SubscriptionScope, IAPScope {

    /**
     * The file payload, whose required keys depend on the type: id and versions for images and
     * videos, id and file_url for tracks, file_url for documents, and id and display_url for
     * articles. Its duration is the fallback for tracks but the first choice for videos.
     */
    class File(
        @SerializedName("id") val id: String? = null,
        @SerializedName("versions") val versions: Map<String, ImageVersionDto>? = null,
        @SerializedName("file_url") val fileUrl: String? = null,
        @SerializedName("display_url") val displayUrl: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("summary") val summary: String? = null,
        @SerializedName("published_at") val publishedAt: String? = null,
        @SerializedName("hide_published_date") val hidePublishedDate: Boolean? = null,
        @SerializedName("image") val image: ImageDto? = null,
        @SerializedName("duration") val duration: Long? = null,
        @SerializedName("play_count") val playCount: Int? = null,
    )

    /**
     * Track extras: its duration wins over File.duration for tracks, and its artist names and
     * thumbnail are read only for tracks.
     */
    class Meta(
        @SerializedName("duration") val duration: Long? = null,
        @SerializedName("artists_names") val artistsNames: List<String>? = null,
        @SerializedName("thumbnail") val thumbnail: ImageDto? = null,
    )
}

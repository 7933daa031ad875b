/*
 * Carries the body of a create-comment request, mapping each Kotlin property to its snake_case
 * JSON key through Gson's SerializedName.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

/**
 * Text, media lists, GIF ids with their provider, a sticker id, mentions and a link sit side by
 * side; every field has a default, so callers set only what they send.
 */
data class CreateCommentRequestDto(
    @SerializedName("content") val content: String? = null,
    @SerializedName("subscriber_only") val subscriberOnly: Boolean = false,
    @SerializedName("images") val images: List<String> = emptyList(),
    @SerializedName("videos") val videos: List<String> = emptyList(),
    @SerializedName("gif_ids") val gif_ids: List<String> = emptyList(),
    @SerializedName("gif_provider") val gif_provider: String? = null,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("sticker_id") val stickerId: String? = null,
    @SerializedName("mentions") val mentions: List<String>? = null,
    @SerializedName("external_link_url") val externalLinkUrl: String? = null
)

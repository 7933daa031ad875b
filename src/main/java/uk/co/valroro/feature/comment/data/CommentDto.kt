/*
 * Mirrors one comment as Gson reads it from JSON, with each property under its snake_case key.
 * Every property is nullable and defaults to null, so a payload with any key missing still builds
 * a CommentDto, and readers must null-check each field. It reuses DTOs from the account, gif,
 * hashtag, image, link, mention, sticker and video features, while badges use the domain Badge
 * type directly.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.gif.data.GifDto
import uk.co.valroro.feature.hashtag.data.HashtagIndicesDto
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.link.data.ExternalLinkDto
import uk.co.valroro.feature.mention.data.MentionIndicesDto
import uk.co.valroro.feature.sticker.data.StickerDto
import uk.co.valroro.feature.video.data.VideoDto

/**
 * As a data class, its equals and hashCode cover every property, including liked, which is the
 * only var. Changing liked after a CommentDto is used as a map key or set element changes its
 * hash.
 */
data class CommentDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("sticker")
    val sticker: StickerDto? = null,
    @SerializedName("replies_count")
    val repliesCount: Int? = null,
    @SerializedName("author")
    val author: FriendDto? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("published_at")
    val publishedAt: DateTime? = null,
    @SerializedName("edited")
    val edited: Boolean? = null,
    @SerializedName("likes_count")
    val likesCount: Int? = null,
    @SerializedName("images")
    val images: List<ImageDto>? = null,
    @SerializedName("videos")
    val videos: List<VideoDto>? = null,
    @SerializedName("gifs")
    val gifs: List<GifDto>? = null,
    @SerializedName("media_type")
    val mediaType: String? = null,
    @SerializedName("aspect_ratio")
    val aspectRatio: Float? = null,
    @SerializedName("mentions")
    val mentions: List<MentionIndicesDto>? = null,
    @SerializedName("hashtags")
    val hashtags: List<HashtagIndicesDto>? = null,
    @SerializedName("external_links")
    val externalLinks: List<ExternalLinkDto>? = null,
    @SerializedName("reply_to_id")
    val replyToId: String? = null,
    @SerializedName("liked")
    var liked: Boolean? = null,
    @SerializedName("badges")
    val badges: List<Badge>? = null
)

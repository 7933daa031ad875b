/*
 * Gson shape of a post as the server sends it, with counts, flags, author, group, text, media,
 * mention and hashtag indices, links, poll and attachments. Every field is nullable and defaults
 * to null, so a JSON key that is missing leaves the field null and readers must handle that. It
 * nests other DTOs, including itself for the highlighted comment. It also satisfies
 * SubscriptionScope through planRestrictions, read from subscription_plan_restrictions.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.button.data.ActionButtonDto
import uk.co.valroro.feature.gif.data.GifDto
import uk.co.valroro.feature.group.data.GroupDto
import uk.co.valroro.feature.hashtag.data.HashtagIndicesDto
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.link.data.ExternalLinkDto
import uk.co.valroro.feature.mention.data.MentionIndicesDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.poll.data.PollDto
import uk.co.valroro.feature.video.data.VideoDto

/**
 * liked, bookmarkId and mediaType are var, so they can be changed after parsing while every other
 * field stays fixed. publishedAt is typed as Joda DateTime, so parsing it depends on how the Gson
 * instance handles that type, whereas scheduledAt stays a raw string. The JSON key attachments
 * lands in files, whose entries PostAttachmentDto.Mapper can turn into domain attachments.
 */
class PostDto(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("likes_count") val likesCount: Int? = null,
        @SerializedName("comments_count") val commentsCount: Int? = null,
        @SerializedName("share_links_count") val shareLinksCount: Int? = null,
        @SerializedName("liked") var liked: Boolean? = null,
        @SerializedName("bookmark_id") var bookmarkId: String? = null,
        @SerializedName("sponsored") val sponsored: Boolean? = null,
        @SerializedName("exclusive") val exclusive: Boolean? = null,
        @SerializedName("public_url") val publicUrl: String? = null,
        @SerializedName("wall") val wall: String? = null,
        @SerializedName("edited") val edited: Boolean? = null,
        @SerializedName("group") val group: GroupDto? = null,
        @SerializedName("action_button") val actionButton: ActionButtonDto? = null,
        @SerializedName("highlighted_comment") val highlightedComment: PostDto? = null,
        @SerializedName("links") val links: LinksDto? = null,
        @SerializedName("poll") val poll: PollDto? = null,
        @SerializedName("author") val author: FriendDto? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("published_at") val publishedAt: DateTime? = null,
        @SerializedName("scheduled_at") val scheduledAt: String? = null,
        @SerializedName("images") val images: List<ImageDto>? = null,
        @SerializedName("videos") val videos: List<VideoDto>? = null,
        @SerializedName("gifs") val gifs: List<GifDto>? = null,
        @SerializedName("media_type") var mediaType: String? = null,
        @SerializedName("aspect_ratio") val aspectRatio: Float? = null,
        @SerializedName("mentions") val mentions: List<MentionIndicesDto>? = null,
        @SerializedName("hashtags") val hashtags: List<HashtagIndicesDto>? = null,
        @SerializedName("external_links") val externalLinks: List<ExternalLinkDto>? = null,
        @SerializedName("commentable") val commentable: Boolean? = null,
        @SerializedName("likeable") val likeable: Boolean? = null,
        @SerializedName("shareable") val shareable: Boolean? = null,
        @SerializedName("commenting_enabled") val commentingEnabled: Boolean? = null,
        @SerializedName("pinned") val pinned: Boolean? = null,
        @SerializedName("attachments") val files: List<PostAttachmentDto>? = null,
        @SerializedName("subscription_plan_restrictions") override val planRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
) : SubscriptionScope

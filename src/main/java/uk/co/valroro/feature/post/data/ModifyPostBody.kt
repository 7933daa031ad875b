/*
 * Defines the JSON body sent to create or edit a post, with Gson names for each field, and maps
 * domain options into it. Creation fills every field from CreatePostOptions, while an edit sets
 * only wall, content, access flags, mentions and schedule, leaving the rest null.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.UpdatePostOptions
import uk.co.valroro.feature.post.domain.resolveAdminFlag
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

internal data class ModifyPostBody(
    @SerializedName("wall")
    val wall: String? = null,

    @SerializedName("content")
    val content: CharSequence? = null,

    @SerializedName("external_link_url")
    val externalUrl: String? = null,

    @SerializedName("subscriber_only")
    val subscriberOnly: Boolean? = null,

    @SerializedName("exclusive")
    val exclusive: Boolean? = null,

    @SerializedName("gif_ids")
    val gifIds: List<String>? = null,

    @SerializedName("gif_provider")
    val gifProvider: String? = null,

    @SerializedName("images")
    val images: List<String>? = null,

    @SerializedName("videos")
    val videos: List<String>? = null,

    @SerializedName("attachments")
    val attachments: List<Attachment>? = null,

    @SerializedName("livestream_id")
    val liveStreamId: String? = null,

    @SerializedName("mentions")
    val mentions: List<String>? = null,

    @SerializedName("scheduled_at")
    val scheduledAt: String? = null
) {
    /**
     * One file attachment sent by URL and file name; both are required, unlike the optional fields
     * of the body.
     */
    data class Attachment(
        @SerializedName("file_url")
        val url: String,
        @SerializedName("filename")
        val fileName: String
    )


    class Mapper @Inject constructor() {
        /**
         * A GIF provider is named only when at least one GIF id is present, so null or empty
         * gifIds send no provider; null attachments become an empty list, not null.
         */
        fun toModifyPostBody(options: CreatePostOptions) = ModifyPostBody(
            wall = options.groupKey,
            content = options.content?.toString(),
            externalUrl = options.externalUrl,
            subscriberOnly = options.adminRestricted,
            exclusive = options.resolveAdminFlag(),
            gifIds = options.gifIds,
            gifProvider = if (options.gifIds.orEmpty().isEmpty()) null else "giphy",
            images = options.images,
            videos = options.videos,
            attachments = options.attachments.orEmpty().map { Attachment(it.url, it.fileName) },
            liveStreamId = options.liveStreamId,
            mentions = options.mentions,
            scheduledAt = formatUtc(options.scheduledAt)
        )

        /**
         * External link, GIFs, images, videos, attachments and live stream are never set here, so
         * an edit does not send them.
         */
        fun toUpdatePostBody(options: UpdatePostOptions) = ModifyPostBody(
            wall = options.groupKey,
            content = options.content.toString(),
            subscriberOnly = options.adminRestricted,
            exclusive = options.resolveAdminFlag(),
            mentions = options.mentions,
            scheduledAt = formatUtc(options.scheduledAt)
        )

        /**
         * Keeps the instant but shifts it to UTC before formatting with an offset, e.g. 14:30 at
         * +01:00 becomes 13:30 with offset Z; a null time stays null.
         */
        private fun formatUtc(time: ZonedDateTime?): String? {
            return time?.withZoneSameInstant(ZoneId.of("UTC"))?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
    }
}

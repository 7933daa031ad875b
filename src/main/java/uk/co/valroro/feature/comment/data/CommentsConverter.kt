/*
 * Turns comment DTOs from the API into domain comments and reports, and turns domain create
 * requests back into request DTOs. toComment does the main work: it replaces null fields with
 * false, zero or empty defaults and passes nested media, hashtag, mention, link and sticker data
 * to the injected mappers. toCommentsV2Response runs toComment over each entry of a page. Outgoing
 * requests go the other way, with every media and link URL rewritten by OkHttp parsing.
 */
package uk.co.valroro.feature.comment.data

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrl

import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentAuthor
import uk.co.valroro.feature.comment.domain.CommentMetadata
import uk.co.valroro.feature.comment.domain.CommentsV2Response
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.sticker.data.StickersConverter
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.feature.video.domain.Video

class CommentsConverter @Inject internal constructor(
    private val imageMapper: ImageMapper,
    private val videoMapper: VideoMapper,
    private val hashtagIndicesMapper: HashtagIndicesMapper,
    private val externalLinkMapper: ExternalLinkMapper,
    private val stickersConverter: StickersConverter,
    private val mentionIndicesMapper: MentionIndicesMapper
) {

    /**
     * Only the webp variant of each gif is kept, so a gif with no webp is dropped rather than
     * mapped.
     */
    private fun CommentDto.convertGifs(): List<Image> {
        return gifs.orEmpty().filterNotNull().mapNotNull {
            it.webp?.let(imageMapper::toImage)
        }
    }

    private fun CommentDto.convertImages(): List<Image> {
        return images.orEmpty().filterNotNull().map { imageMapper.toImage(it) }
    }

    /**
     * Null entries, and any entry the mapper turns into null, are left out, so the result may be
     * shorter than the input.
     */
    private fun CommentDto.convertVideos(): List<Video> {
        return videos.orEmpty().filterNotNull().mapNotNull { video ->
            videoMapper.toVideo(video)
        }
    }

    /**
     * The isPinned argument is written to the metadata's reply flag, and page conversion always
     * passes false.
     */
    fun toComment(entry: CommentDto, isPinned: Boolean) = with(entry) {
        val author = this.author
        val avatar = author?.avatar?.let(imageMapper::toImage)
        // Hashtag and mention indices skip null entries and any entry their mapper returns as
        // null.
        val hashtags = hashtags.orEmpty().filterNotNull().mapNotNull(hashtagIndicesMapper::map)
        val mentions = mentions.orEmpty().filterNotNull().mapNotNull(mentionIndicesMapper::mapApiObjectToDomain)
        // Every external link is mapped, but only the first one is kept, and an empty or all-null
        // list gives a null link.
        Comment(
            id = id.toString(),
            replyToId = replyToId,
            commentAuthor = CommentAuthor(
                id = author?.id.toString(),
                displayName = author?.displayName ?: "",
                verified = author?.verified ?: false,
                avatar = avatar
            ),
            commentMetadata = CommentMetadata(
                edited = edited ?: false,
                reply = isPinned,
                publishedAt = publishedAt,
                liked = liked ?: false,
                likedCount = likesCount ?: 0,
                aspectRatio = aspectRatio,
                repliesCount = repliesCount ?: 0
            ),
            content = content,
            images = convertImages(),
            gifs = convertGifs(),
            videos = convertVideos(),
            externalLink = externalLinks.orEmpty().filterNotNull().map(externalLinkMapper::toExternalLink).firstOrNull(),
            sticker = sticker?.let(stickersConverter::toSticker),
            badges = badges.orEmpty(),
            hashtag = hashtags,
            mentionIndices = mentions
        )
    }

    fun toReport(entry: ReportCommentDto) = Report(
        id = entry.id,
        authorId = entry.authorId,
        reportableType = entry.reportableType,
        reportableId = entry.reportableId,
        reason = entry.reason
    )

    /**
     * Comment pages and reply pages take the same path, and meta.next is passed on unchanged; a
     * missing meta gives a null next.
     */
    fun toCommentsV2Response(entry: CommentsResponseDto) = CommentsV2Response(
        comments = entry.commentsOrReplies.map { toComment(it, false) },
        next = entry.meta?.next
    )

    fun toCreateCommentRequestDto(entry: CreateCommentRequest) = with(entry) {
        CreateCommentRequestDto(
            content = content,
            subscriberOnly = subscriberOnly,
            images = images.map { it.normalizeUrl() },
            videos = videos.map { it.normalizeUrl() },
            gif_ids = gifIds,
            gif_provider = gifProvider,
            mediaType = mediaType,
            stickerId = stickerId,
            mentions = mentions,
            externalLinkUrl = externalLinkUrl?.normalizeUrl()
        )
    }

    /**
     * OkHttp parses the string and prints its canonical form, so a scheme and host in upper case
     * come back in lower case. A string that is not a valid http or https URL makes toHttpUrl
     * throw IllegalArgumentException, and that exception escapes toCreateCommentRequestDto.
     */
    private fun String.normalizeUrl() = toHttpUrl().toString()
}

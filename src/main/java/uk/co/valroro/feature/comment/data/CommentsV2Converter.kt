/*
 * Converts comment DTOs into CommentV2 domain models and wraps lists of them, with the next-page
 * value from meta, as CommentsV2Response. toCommentV2 builds each comment's author, metadata,
 * paragraph, media, links and sticker, calling toPostMediaList and the two extension helpers.
 * Image, hashtag and link mapping go through the injected mappers. Null DTO fields mostly become
 * empty lists, false or zero, and incomplete nested entries are dropped.
 */
package uk.co.valroro.feature.comment.data

import javax.inject.Inject
import uk.co.valroro.feature.comment.domain.CommentAuthor
import uk.co.valroro.feature.comment.domain.CommentMetadata
import uk.co.valroro.feature.comment.domain.CommentV2
import uk.co.valroro.feature.comment.domain.CommentsV2Response
import uk.co.valroro.feature.comment.domain.StickerData
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesDto
import uk.co.valroro.feature.mention.domain.MentionIndices
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.PostParagraph
import uk.co.valroro.feature.sticker.data.StickerDto

class CommentsV2Converter @Inject internal constructor(
    private val imageMapper: ImageMapper,
    private val hashtagIndicesMapper: HashtagIndicesMapper,
    private val externalLinkMapper: ExternalLinkMapper
) {

    /**
     * Entries whose id is null are dropped, so the result can be shorter than the input.
     */
    fun toCommentIds(comments: List<CommentDto>) = comments.mapNotNull { it.id?.toLong() }

    /**
     * The isPinned argument is stored as the metadata's reply flag. A null edited or liked becomes
     * false, and null like or reply counts become 0. A null author gives an empty display name,
     * verified false and no avatar.
     */
    fun toCommentV2(entry: CommentDto, isPinned: Boolean): CommentV2 {
        val img = entry.author?.avatar?.let(imageMapper::toImage)
        val comment = with(entry) {
            CommentV2(
                id = id.toString(),
                replyToId = replyToId,
                commentAuthor = CommentAuthor(
                    id = entry.author?.id.toString(),
                    displayName = entry.author?.displayName.orEmpty(),
                    verified = entry.author?.verified ?: false,
                    avatar = img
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
                paragraph = PostParagraph(
                    content = content,
                    edited,
                    hashtag = hashtags.orEmpty().filterNotNull().mapNotNull(hashtagIndicesMapper::map),
                    mentionIndices = mentions?.mapNotNull { it.toMentionIndices() }.orEmpty()
                ),
                media = toPostMediaList(entry),
                links = externalLinks?.filterNotNull().orEmpty().map(externalLinkMapper::toExternalLink),
                stickerData = sticker.toStickerData(),
                badges = badges.orEmpty()
            )
        }

        return comment
    }

    /**
     * The order is always images, then gifs, then videos. Gifs without an image and videos without
     * an id are skipped.
     */
    fun toPostMediaList(dto: CommentDto) = mutableListOf<PostMedia>().apply {
        // The media id comes from the mapped image, not from the DTO.
        addAll(dto.images.orEmpty().filterNotNull().map(imageMapper::toImage).map { PostMedia.Image(it.id, it) })
        // For example, a gif whose webp is null yields nothing, so images [a], gifs [g without
        // webp] and videos [v] give [Image(a), Video(v)].
        addAll(dto.gifs.orEmpty().filterNotNull().mapNotNull { gifDto ->
            val image = gifDto.webp?.let(imageMapper::toImage)
            image?.let { PostMedia.Gif(image.id, image) }
        })
        // A video with an id but no thumbnail still appears, with an empty URL and 0 by 0
        // dimensions.
        addAll(dto.videos.orEmpty().filterNotNull().mapNotNull { videoDto ->
            videoDto.id?.let {
                PostMedia.Video(
                    it,
                    videoDto.thumbnailUrl ?: "",
                    videoDto.thumbnailDimensions?.width ?: 0,
                    videoDto.thumbnailDimensions?.height ?: 0
                )
            }
        })
    }

    /**
     * Every reply is converted with isPinned false. entry.meta must have been set by parsing,
     * because reading it unset throws.
     */
    internal fun toRepliesResponse(entry: CommentRepliesResponseDto) = CommentsV2Response(
        entry.replies.map { comment -> toCommentV2(comment, false) },
        next = entry.meta.next
    )

    /**
     * Here meta may be null, which gives a null next value.
     */
    fun toCommentsResponse(entry: CommentsResponseDto) = CommentsV2Response(
        entry.commentsOrReplies.map { comment -> toCommentV2(comment, false) },
        next = entry.meta?.next
    )

    /**
     * Returns null unless both an image URL and an id are present.
     */
    fun StickerDto?.toStickerData(): StickerData? {
        // Uses webp first and falls back to png.
        val imageUrl = this?.webp ?: this?.png
        val image = imageUrl?.let(imageMapper::toImage)
        val stickerId = this?.id
        return if (image != null && stickerId != null) StickerData(stickerId, image) else null
    }

    fun MentionIndicesDto?.toMentionIndices(): MentionIndices? {
        val userId = this?.userId
        // Null index entries are skipped; a null list gives an empty array.
        val indices = this?.indices.orEmpty().filterNotNull().toIntArray()
        return if (userId != null) MentionIndices(userId, indices, this?.displayName.orEmpty()) else null
    }
}

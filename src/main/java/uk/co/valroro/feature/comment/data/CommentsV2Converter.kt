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

internal class CommentsV2Converter @Inject constructor(
    private val imageMapper: ImageMapper,
    private val hashtagIndicesMapper: HashtagIndicesMapper,
    private val externalLinkMapper: ExternalLinkMapper
) {

    /**
     * Comments without an id are dropped, so the result can be shorter than the input.
     */
    fun toCommentIds(comments: List<CommentDto>) = comments.mapNotNull { it.id?.toLong() }

    /**
     * Null counts and flags default to 0 or false. A null comment id or author id becomes the
     * string "null" through toString.
     */
    fun toCommentV2(entry: CommentDto, isPinned: Boolean): CommentV2 {
        val img = entry.author?.profileImage?.let(imageMapper::map)
        val comment = with(entry) {
            CommentV2(
                id = id.toString(),
                text = text,
                author = CommentAuthor(
                    id = entry.author?.id.toString(),
                    fullName = entry.author?.fullName.orEmpty(),
                    profileImage = img,
                    isProfileFavorite = entry.author?.isFavorite ?: false
                ),
                metadata = CommentMetadata(
                    isPinned = pinned ?: false,
                    pinnedAt = isPinned,
                    createdAt = createdAt,
                    isCommentedByCreator = commentedByCreator ?: false,
                    numberOfLikes = likesCount ?: 0,
                    url = score,
                    replyCount = repliesCount ?: 0
                ),
                paragraph = PostParagraph(
                    text = body,
                    pinned,
                    hashtags = hashtags.orEmpty().filterNotNull().mapNotNull(hashtagIndicesMapper::map),
                    mentions = mentions?.mapNotNull { it.toMentionIndices() }.orEmpty()
                ),
                media = toPostMediaList(entry),
                linkParts = links?.filterNotNull().orEmpty().map(externalLinkMapper::map),
                sticker = sticker.toStickerData()
            )
        }

        return comment
    }

    /**
     * The order is always images, then gifs, then videos. Gifs without an image and videos without
     * a url are skipped.
     */
    fun toPostMediaList(dto: CommentDto) = mutableListOf<PostMedia>().apply {
        addAll(dto.images.orEmpty().filterNotNull().map(imageMapper::map).map { PostMedia.Image(it.id, it) })
        addAll(dto.gifs.orEmpty().filterNotNull().mapNotNull { gifDto ->
            val image = gifDto.image?.let(imageMapper::map)
            image?.let { PostMedia.Gif(image.id, image) }
        })
        addAll(dto.videos.orEmpty().filterNotNull().mapNotNull { videoDto ->
            videoDto.url?.let {
                PostMedia.Video(
                    it,
                    videoDto.thumbnailUrl ?: "",
                    videoDto.thumbnailDimensions?.width,
                    videoDto.thumbnailDimensions?.height
                )
            }
        })
    }

    /**
     * replies and meta are lateinit, so a response missing either throws here. isPinned is always
     * false for replies.
     */
    fun toRepliesResponse(entry: CommentRepliesResponseDto) = CommentsV2Response(
        entry.replies.map { comment -> toCommentV2(comment, false) },
        meta = entry.meta.next
    )

    /**
     * Unlike replies, a null list, null entries and a null meta are tolerated, and meta is then
     * null.
     */
    fun toCommentsResponse(entry: CommentsResponseDto) = CommentsV2Response(
        entry.comments.orEmpty().filterNotNull().map { comment -> toCommentV2(comment, false) },
        meta = entry.meta?.next
    )

    fun StickerDto?.toStickerData(): StickerData? {
        // Uses image first and falls back to fallbackImage.
        val imageUrl = this?.image ?: this?.fallbackImage
        val image = imageUrl?.let(imageMapper::map)
        val stickerId = this?.id
        // Returns null unless both an image and an id are present.
        return if (image != null && stickerId != null) StickerData(stickerId, image) else null
    }

    fun MentionIndicesDto?.toMentionIndices(): MentionIndices? {
        val userId = this?.userId
        // Null indices give an empty array, and null entries are dropped.
        val indices = this?.indices.orEmpty().filterNotNull().toIntArray()
        // The mapNotNull in toCommentV2 then discards a mention without a userId.
        return if (userId != null) MentionIndices(userId, indices) else null
    }
}

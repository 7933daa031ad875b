/*
 * Turns post DTOs from the network layer into WallPost domain objects, and a posts response into a
 * page of them. For each post, convert builds metadata and paragraph text and maps the author,
 * button, links, attachments and poll through the injected mappers. It also collects media, marks
 * the post as loading when media versions are absent, and asks GetRequiredSubscription which plans
 * the given paywall requires. convertPage runs convert over every post and maps the response meta
 * alongside. The class keeps no state beyond its injected mappers.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.button.data.ActionButtonMapper
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.PostAttachmentDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Because the constructor is internal, code outside this module gets instances only through
 * injection.
 */
class WallPostConverter @Inject internal constructor(
    private val getRequiredSubscription: GetRequiredSubscription,
    private val imageMapper: ImageMapper,
    private val hashtagIndicesMapper: HashtagIndicesMapper,
    private val externalLinkMapper: ExternalLinkMapper,
    private val actionButtonMapper: ActionButtonMapper,
    private val friendMapper: FriendMapper,
    private val attachmentMapper: PostAttachmentDto.Mapper,
    private val metaMapper: MetaDto.Mapper,
    private val mentionIndicesMapper: MentionIndicesMapper,
    private val pollMapper: PollMapper
) {

    /**
     * Media keeps images first, then gifs, then videos, each in DTO order; every image is kept,
     * but gifs without a webp form and videos without an id are dropped.
     */
    private fun collectMedia(postDto: PostDto): List<PostMedia> = buildList {
        postDto.images.orEmpty().mapTo(this) { dto ->
            val image = imageMapper.toImage(dto)
            // The media id comes from the mapped image, not from the raw DTO.
            PostMedia.Image(image.id, image)
        }
        postDto.gifs.orEmpty().mapNotNullTo(this) {
            // A gif uses only its webp rendition as the image, and its id is the DTO id turned
            // into a string.
            it.webp?.let(imageMapper::toImage)?.let { image ->
                PostMedia.Gif(it.id.toString(), image)
            }
        }
        // A missing thumbnail URL becomes an empty string and missing dimensions become 0 by 0.
        postDto.videos.orEmpty().mapNotNullTo(this) { video ->
            video.id?.let { id ->
                PostMedia.Video(
                    id,
                    video.thumbnailUrl.orEmpty(),
                    video.thumbnailDimensions?.width ?: 0,
                    video.thumbnailDimensions?.height ?: 0
                )
            }
        }
    }

    // Only the first item of each media kind is inspected for missing versions.
    private fun isMediaIncomplete(postDto: PostDto): Boolean {
        // The first image counts as incomplete when its versions list is null or empty; with no
        // images the result is false.
        val imagesIncomplete = postDto.images.orEmpty().firstOrNull()
            ?.let { it.versions?.isEmpty() ?: true }
            ?: false
        // The first video counts as incomplete when it has no versions or no lowQuality version.
        val videosIncomplete = postDto.videos.orEmpty()
            .firstOrNull()
            ?.let { it.versions?.lowQuality == null }
            ?: false
        // The first gif counts as incomplete when it has no webp, or the webp has null or empty
        // versions.
        val gifsIncomplete = postDto.gifs.orEmpty().firstOrNull()
            ?.let { it.webp?.versions.orEmpty().isEmpty() }
            ?: false

        // For example, a complete first image with a first video lacking lowQuality gives true,
        // which convert passes on as isLoading.
        return imagesIncomplete || videosIncomplete || gifsIncomplete
    }

    private fun buildMetadata(postDto: PostDto) = with(postDto) {
        // Missing permission flags default to true, other flags to false, and counts to 0.
        PostMetadata(
            wall = wall.orEmpty(),
            edited = edited ?: false,
            exclusive = exclusive ?: false,
            published_at = publishedAt,
            public_url = publicUrl.orEmpty(),
            sponsored = sponsored ?: false,
            liked = liked ?: false,
            likeable = likeable ?: true,
            liked_count = likesCount ?: 0,
            commentable = commentable ?: true,
            commentingEnabled = commentingEnabled ?: true,
            comments_count = commentsCount ?: 0,
            share_links_count = shareLinksCount ?: 0,
            shareable = shareable ?: true,
            groupKey = group?.key,
            groupName = group?.name,
            pinned = pinned ?: false,
            bookmarkId = bookmarkId
        )
    }

    private fun buildParagraph(postDto: PostDto) = with(postDto) {
        // Hashtags and mentions that their mappers return null for are dropped, and a null list
        // gives an empty one.
        val mappedHashtags = hashtags?.mapNotNull(hashtagIndicesMapper::map).orEmpty()
        val mappedMentions = mentions?.mapNotNull(mentionIndicesMapper::mapApiObjectToDomain).orEmpty()
        // Here edited is passed through unchanged, without the false default that buildMetadata
        // applies.
        PostParagraph(
            content = content,
            edited = edited,
            hashtag = mappedHashtags,
            mentionIndices = mappedMentions
        )
    }

    fun convert(post: PostDto, paywall: Paywall): WallPost {
        val metadata = buildMetadata(post)
        val paragraph = buildParagraph(post)
        val author = post.author?.let(friendMapper::toFriend)
        // The post carries at most one action button, so buttons below holds zero or one entry.
        val actionButton = post.actionButton?.let(actionButtonMapper::toActionButton)
        val externalLinks = post.externalLinks?.map(externalLinkMapper::toExternalLink).orEmpty()
        // The image URL may stay null, and shareable defaults to false.
        val mainImageLink = ImageLink(post.links?.image?.url, post.links?.image?.shareable ?: false)
        val requiredPlans = getRequiredSubscription.getRequiredPlans(paywall, post)
        // An ISO string with an offset or zone is moved to the same instant in the device's
        // default zone. Text that fails to parse, including text with no offset, gives null
        // instead of throwing.
        val scheduledAt = post.scheduledAt?.let {
            try {
                ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
                    .withZoneSameInstant(ZoneId.systemDefault())
            } catch (e: DateTimeParseException) {
                null
            }
        }
        // Files that the attachment mapper returns null for are left out.
        val mappedAttachments = post.files?.mapNotNull(attachmentMapper::toPostAttachment).orEmpty()
        // The group name is set here and also in metadata.groupName, both taken from post.group.
        return WallPost(
            id = post.id.toString(),
            metadata = metadata,
            paragraph = paragraph,
            author = author,
            buttons = listOfNotNull(actionButton),
            links = externalLinks,
            imageLink = mainImageLink,
            media = collectMedia(post),
            poll = pollMapper.toPoll(post.poll),
            isLoading = isMediaIncomplete(post),
            requiredPlans = requiredPlans,
            scheduledAt = scheduledAt,
            groupName = post.group?.name,
            attachments = mappedAttachments
        )
    }

    /**
     * Every post on the page is checked against the same paywall, and a null post list gives an
     * empty page.
     */
    fun convertPage(responses: PostsResponseDto, paywall: Paywall): Page<WallPost> {
        // The meta mapper is called directly as a function on the response meta.
        return Page(
            data = responses.posts.orEmpty()
                .map { convert(it, paywall) },
            meta = metaMapper(responses.meta)
        )
    }
}

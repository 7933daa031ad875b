/*
 * Turns post API responses into domain objects. toPostsPage maps the meta block and then passes
 * each PostDto through toPost, which runs the injected per-field mappers, recurses for a
 * highlighted comment, and asks GetRequiredSubscription for the required plans against the same
 * Paywall. Missing lists become empty, and missing counts and flags become zero or false, so those
 * Post fields are never null when built here. toReport and toShareLink copy fields across
 * positionally with no conversion.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.button.data.ActionButtonMapper
import uk.co.valroro.feature.gif.data.GifMapper
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.ImageLinkMapper
import uk.co.valroro.feature.post.data.PostAttachmentDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.ReportDto
import uk.co.valroro.feature.post.data.ShareLinkDto
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

class PostsConverter @Inject internal constructor(
    private val getRequiredSubscription: GetRequiredSubscription,
    private val groupMapper: GroupMapper,
    private val imageMapper: ImageMapper,
    private val videoMapper: VideoMapper,
    private val gifMapper: GifMapper,
    private val hashtagIndicesMapper: HashtagIndicesMapper,
    private val mentionIndicesMapper: MentionIndicesMapper,
    private val actionButtonMapper: ActionButtonMapper,
    private val imageLinkMapper: ImageLinkMapper,
    private val pollMapper: PollMapper,
    private val externalLinkMapper: ExternalLinkMapper,
    private val friendMapper: FriendMapper,
    private val metaMapper: MetaDto.Mapper,
    private val attachmentMapper: PostAttachmentDto.Mapper
) {

    /**
     * The paywall is passed down unchanged, both to the nested highlighted comment and to
     * getRequiredPlans, so a post and its highlighted comment are judged against the same plans.
     */
    fun toPost(dto: PostDto, paywall: Paywall): Post {
        // A highlighted comment is itself a PostDto and is converted by this same method, so the
        // nesting depth follows the payload.
        val highlightedComment =
            dto.highlightedComment?.let {
                toPost(it, paywall)
            }

        // For mentions, hashtags, gifs, videos and attachments, any entry the mapper returns null
        // for is dropped, so these domain lists can be shorter than the DTO lists. Images and
        // external links use map instead and keep one entry per input.
        val mentions = dto.mentions.orEmpty()
            .mapNotNull { mentionIndicesMapper.mapApiObjectToDomain(it) }
        val hashtags = dto.hashtags.orEmpty()
            .mapNotNull { hashtagIndicesMapper.map(it) }
        val externalLinks = dto.externalLinks.orEmpty()
            .map { externalLinkMapper.toExternalLink(it) }
        // A missing media type, or a null from the lookup, falls back to AUDIO.
        val mediaType = dto.mediaType?.let { MediaType.fromValue(it) } ?: MediaType.AUDIO
        val gifs = dto.gifs.orEmpty()
            .mapNotNull { gifMapper.toImage(it) }
        val videos = dto.videos.orEmpty()
            .mapNotNull { videoMapper.toVideo(it) }
        val images = dto.images.orEmpty()
            .map { imageMapper.toImage(it) }
        val author = dto.author?.let {
            friendMapper.toFriend(it)
        }
        val poll = dto.poll?.let {
            pollMapper.toPoll(it)
        }
        val link = dto.links?.let {
            imageLinkMapper.toImageLinkFromLinks(it)
        }
        val actionButton = dto.actionButton?.let { actionButtonMapper.toActionButton(it) }
        val group = dto.group?.let { groupMapper.toGroup(it) }
        val attachments = dto.files.orEmpty()
            .mapNotNull { attachmentMapper.toPostAttachment(it) }

        // scheduledAt stays null when the DTO has no value or the string fails ISO_DATE_TIME
        // parsing. A parse failure is swallowed rather than failing the whole post.
        var scheduledAt: ZonedDateTime? = null
        dto.scheduledAt?.let {
            try {
                val dateTime = ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
                // The instant is kept and only the zone changes. For example, 10:00 at offset
                // +02:00 becomes 08:00 on a device set to UTC.
                scheduledAt = dateTime.withZoneSameInstant(ZoneId.systemDefault())
            } catch (ex: DateTimeParseException) {
                // Do nothing
            }
        }

        // Only true counts for commentable, likeable and shareable; null means false.
        return Post(
            id = "${dto.id}",
            likesCount = dto.likesCount ?: 0,
            commentsCount = dto.commentsCount ?: 0,
            shareLinksCount = dto.shareLinksCount ?: 0,
            liked = dto.liked ?: false,
            sponsored = dto.sponsored ?: false,
            exclusive = dto.exclusive ?: false,
            publicUrl = dto.publicUrl,
            wall = dto.wall,
            edited = dto.edited ?: false,
            group = group,
            actionButton = actionButton,
            highlightedComment = highlightedComment,
            imageLink = link,
            poll = poll,
            author = author,
            content = dto.content,
            publishedAt = dto.publishedAt,
            images = images,
            videos = videos,
            gifs = gifs,
            mediaType = mediaType,
            aspectRatio = dto.aspectRatio,
            mentions = mentions,
            hashtagIndices = hashtags,
            externalLinks = externalLinks,
            commentable = dto.commentable == true,
            likeable = dto.likeable == true,
            shareable = dto.shareable == true,
            attachments = attachments,
            requiredPlans = getRequiredSubscription.getRequiredPlans(paywall, dto),
            scheduledAt = scheduledAt
        )
    }

    /**
     * Fields are passed by position, so their order must match the Report constructor's parameter
     * order.
     */
    fun toReport(entry: ReportDto): Report =
        Report(
            entry.id,
            entry.authorId,
            entry.reportableType,
            entry.reportableId,
            entry.reason
        )

    /**
     * Fields are passed by position here too, so the order must match the ShareLink constructor.
     */
    fun toShareLink(entry: ShareLinkDto): ShareLink =
        ShareLink(
            entry.url,
            entry.postId,
            entry.code
        )

    fun toPostsPage(
        response: PostsResponseDto,
        paywall: Paywall
    ): Page<Post> {
        // metaMapper is invoked directly as a function on the raw meta DTO.
        val meta = metaMapper(response.meta)
        // A null posts list yields an empty page rather than an error, and each post is converted
        // with the caller's paywall.
        val posts = response.posts
            .orEmpty()
            .map { toPost(it, paywall) }
        return Page(posts, meta)
    }
}

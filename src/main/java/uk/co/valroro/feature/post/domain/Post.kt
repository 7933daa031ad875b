/*
 * Immutable model of a feed post holding counters, permission flags, author, text with mention and
 * hashtag index lists, media lists and attachments; it serves as an entity with an id and as a
 * bookmark. Every constructor parameter except id has a default, so partial posts can be built.
 * The helper methods read only the media lists and the action button, with no shared mutable
 * state.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZonedDateTime
import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.hashtag.domain.HashtagIndices
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.domain.MentionIndices
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.video.domain.Video

data class Post(
    override val id: String,
    val likesCount: Int = 0,
    val commentsCount: Int = 0,
    val shareLinksCount: Int = 0,
    val liked: Boolean = false,
    val sponsored: Boolean = false,
    val exclusive: Boolean = false,
    val publicUrl: String? = null,
    val wall: String? = null,
    val edited: Boolean = false,
    val group: Group? = null,
    val actionButton: ActionButton? = null,
    val highlightedComment: Post? = null,
    val imageLink: ImageLink? = null,
    val poll: Poll? = null,
    val author: Friend? = null,
    val content: CharSequence? = null,
    val publishedAt: DateTime? = null,
    val images: List<Image> = listOf(),
    val videos: List<Video> = listOf(),
    val gifs: List<Image> = listOf(),
    val mediaType: MediaType = MediaType.TEXT,
    val aspectRatio: Float? = null,
    val mentions: List<MentionIndices> = listOf(),
    val hashtagIndices: List<HashtagIndices> = listOf(),
    val externalLinks: List<ExternalLink> = listOf(),
    val notificationsBlocked: Boolean = false,
    val commentable: Boolean = true,
    val likeable: Boolean = true,
    val shareable: Boolean = true,
    val commentingEnabled: Boolean = true,
    val attachments: List<PostAttachment> = listOf(),
    val requiredPlans: List<SubscriptionPlan> = listOf(),
    val scheduledAt: ZonedDateTime? = null
) : WithEntityId, Bookmark {

    /**
     * Set once at construction from requiredPlans; since it lives in the class body it is left out
     * of equals, hashCode and toString, but copy() rebuilds it from the new list.
     */
    val hasRequiredPlansFlag: Boolean = requiredPlans.isNotEmpty()

    fun hasImages() = images.isNotEmpty()

    fun hasVideos() = videos.isNotEmpty()

    // True when the first image, video or gif has no usable media data yet
    fun hasIncompleteMedia(): Boolean {
        // Only the first item of each list is inspected, so a later image with empty versions
        // still counts as complete; empty lists never make media incomplete.
        return (images.isNotEmpty() && images[0].versions.isEmpty()) ||
                (videos.isNotEmpty() && videos[0].versions.lowQuality == null) ||
                (gifs.isNotEmpty() && gifs[0].versions.isEmpty())
    }

    fun getFirstImage(): Image? = if (images.isEmpty()) null else images[0]

    /**
     * Picks a cover in the order video, image, gif: a post with one video and two images returns
     * the video converted to an image, and it is null only when all three lists are empty.
     */
    fun getCoverImage(): Image? = videos.firstOrNull()?.toImage() ?: images.firstOrNull()
    ?: gifs.firstOrNull()

    fun getFirstVideo(): Video? = if (videos.isEmpty()) null else videos[0]

    /**
     * False both when there is no action button and when the button has no url.
     */
    fun hasActionButtonLink(): Boolean = actionButton?.url != null
}

/*
 * Models a wall post as an immutable entity that can also be bookmarked, bundling text, author,
 * buttons, links, media, poll, plan requirements and scheduling. The derived flags and the largest
 * version are recomputed from those fields on every access; nothing is cached. Media is read
 * twice: once to find the tallest image-like version, and once to choose a grid span.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZonedDateTime

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.poll.domain.Poll

data class WallPost(
    override val id: String,
    val metadata: PostMetadata,
    val paragraph: PostParagraph = PostParagraph(),
    val author: Friend? = null,
    val buttons: List<ActionButton> = emptyList(),
    val links: List<ExternalLink> = emptyList(),
    val imageLink: ImageLink = ImageLink(),
    val media: List<PostMedia> = emptyList(),
    val poll: Poll? = null,
    val isLoading: Boolean = false,
    val requiredPlans: List<SubscriptionPlan> = emptyList(),
    val scheduledAt: ZonedDateTime? = null,
    val groupName: String? = null,
    val attachments: List<PostAttachment> = emptyList()
) : WithEntityId, Bookmark {

    val hasRequiredPlans
        get() = requiredPlans.isNotEmpty()

    /**
     * True whenever the metadata carries any non-null bookmark id.
     */
    val hasMetadataUrl
        get() = metadata.bookmarkId != null

    val hasScheduledAt
        get() = scheduledAt != null

    // A post still waiting for its scheduled time is not published, so it can't be featured yet.
    val canBeFeatured
        get() = !hasScheduledAt

    // The version with the greatest height across all media; null if no media has a version.
    val largestImageVersion: ImageVersion?
        get() = media.mapNotNull {
            // Each media item becomes a height-to-version pair, and mapNotNull drops items that
            // yield null; after toMap a later item overwrites an earlier one of equal height, so
            // an image at 720 followed by a video at 720 resolves to the video.
            when (it) {
                is PostMedia.Image -> {
                    // An image with no versions contributes nothing.
                    it.image.findTallestVersion()?.let { version -> version.height to version }
                }
                is PostMedia.Gif -> it.gif?.findTallestVersion()?.let { version -> version.height to version }
                is PostMedia.Video -> {
                    // Videos always contribute, wrapped in a synthetic ImageVersion built from
                    // their url and dimensions.
                    it.height to ImageVersion(
                        "video",
                        it.url,
                        mimeType = "video/mp4",
                        height = it.height,
                        width = it.width,
                        extension = "mp4"
                    )
                }
            }
        }.toMap().let { versionsByHeight ->
            versionsByHeight.keys.maxOrNull()?.let { height -> versionsByHeight[height] }
        }

    // Posts containing a GIF use a taller grid span.
    fun getGridSpan(): Pair<Int, Int> {
        // Any Gif anywhere in the list returns early, so [Image, Gif] gives (4, 5).
        media.takeIf { it.isNotEmpty() }?.let { wallPostMedia ->
            wallPostMedia.find {
                it is PostMedia.Gif
            }?.let {
                return Pair(4, 5)
            }
        }

        // Empty media or media without a Gif, such as [Image, Video], falls through to (4, 3).
        return Pair(4, 3)
    }
}

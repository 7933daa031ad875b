/*
 * Holds one comment as a data record: its author, metadata, paragraph, optional media, links,
 * sticker and reply target, exposing its id through WithEntityId.
 */
package uk.co.valroro.feature.comment.domain

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.PostParagraph

/**
 * Equality and copy cover all nine properties; badges is the only var, so it can be reassigned
 * after construction.
 */
data class CommentV2(
  override val id: String,
  val replyToId: String? = null,
  val commentAuthor: CommentAuthor,
  val commentMetadata: CommentMetadata,
  val paragraph: PostParagraph,
  val media: List<PostMedia> = emptyList(),
  val links: List<ExternalLink> = emptyList(),
  val stickerData: StickerData? = null,
  var badges: List<Badge> = emptyList()
) : WithEntityId {
  // Falls back to the current time when the metadata has no creation time.
  fun getCreatedAt(): DateTime {
    // The fallback DateTime() is built anew on each call, so repeated calls on an unpublished
    // comment return different instants.
    return commentMetadata.publishedAt ?: DateTime()
  }
}

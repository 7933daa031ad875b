/*
 * Holds one comment as an immutable value: its author, metadata, attached media, text, and the
 * index lists for hashtags and mentions. It also offers helpers that derive a timestamp and the
 * mentioned user ids.
 */
package uk.co.valroro.feature.comment.domain

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.hashtag.domain.HashtagIndices
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.domain.MentionIndices
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.video.domain.Video

data class Comment(
	override val id: String,
	val replyToId: String? = null,
	val commentAuthor: CommentAuthor,
	val commentMetadata: CommentMetadata,
	val images: List<Image> = emptyList(),
	val gifs: List<Image> = emptyList(),
	val videos: List<Video> = emptyList(),
	val externalLink: ExternalLink? = null,
	val sticker: Sticker? = null,
	val badges: List<Badge> = emptyList(),
	val spanContent : CharSequence? = null,
	val content: String? = null,
	val hashtag: List<HashtagIndices> = emptyList(),
	val mentionIndices: List<MentionIndices> = emptyList()
) : WithEntityId {

	fun getTimestamp(): DateTime {
		// Falls back to the current time when no publish time is set, so for such comments the
		// result changes from call to call.
		return commentMetadata.publishedAt ?: DateTime()
	}

	fun getMentionStrings(): List<String> {
		// Yields one id per mention index, in list order, with duplicates kept.
		return mentionIndices.map{ it.userId }
	}

}

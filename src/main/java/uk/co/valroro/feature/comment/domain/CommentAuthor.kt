/*
 * Identifies a comment's author by id, with a display name, a verified flag and an optional
 * avatar.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.image.domain.Image

data class CommentAuthor(
	override val id: String,
	val displayName: String,
	val verified: Boolean,
	val avatar: Image?
) : WithEntityId

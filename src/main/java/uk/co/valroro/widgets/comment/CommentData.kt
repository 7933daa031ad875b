/*
 * Carries what is needed to show one comment as one immutable value; the id override satisfies
 * WithEntityId.
 */
package uk.co.valroro.widgets.comment

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.comment.ui.CommentRepliesState
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.image.GlideImageDisplayer

/**
 * As a data class, equality and copy() cover every field, so changing one value such as liked or
 * likeCount gives an unequal instance.
 */
data class CommentData(
    override val id: String,
    val replyToId: String?,
    val depth: Int,
    val placeHolderId: GlideImageDisplayer.PLACEHOLDER_TYPE,
    val avatar: Image?,
    val verified: Boolean,
    val authorId: Long,
    val author: String,
    val description: String,
    val dateText: String,
    val likeCount: Int,
    val liked: Boolean,
    val likeProgressVisible: Boolean,
    val viewRepliesState: CommentRepliesState,
    val prevPageCount: Int,
    val likeable: Boolean,
    val commentable: Boolean,
    val badgesEnabled: Boolean,
    val badges: List<*>
) : WithEntityId

/*
 * Wraps the single CommentV2 returned once a comment is created.
 */
package uk.co.valroro.feature.comment.domain

data class CreateCommentResponseV2(
    val comment: CommentV2,
)

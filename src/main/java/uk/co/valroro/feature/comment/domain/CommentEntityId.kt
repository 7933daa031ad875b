/*
 * Tags a comment target id as belonging to either a post or an article.
 */
package uk.co.valroro.feature.comment.domain

sealed interface CommentEntityId {
	val id: String

	data class Post(override val id: String) : CommentEntityId
	data class Article(override val id: String) : CommentEntityId
}

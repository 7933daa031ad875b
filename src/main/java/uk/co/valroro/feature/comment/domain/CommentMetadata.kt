/*
 * Holds the display state of one comment: edit, reply, like and publish flags, counts, and whether
 * it can be liked or commented on. It defaults to false, zero or null.
 */
package uk.co.valroro.feature.comment.domain

import org.joda.time.DateTime

data class CommentMetadata(
  val edited: Boolean = false,
  val reply: Boolean = false,
  val publishedAt: DateTime? = null,
  val liked: Boolean = false,
  val likedCount: Int = 0,
  val aspectRatio: Float? = null,
  val repliesCount: Int = 0,
  val likeable: Boolean = false,
  val commentable: Boolean = false
) {
  /**
   * Labels for reply, publishedAt and likedCount differ from the property names (isReply,
   * published_at, liked_count).
   */
  override fun toString(): String {
    return "CommentMetadata(edited=$edited, isReply=$reply, published_at=$publishedAt, liked=$liked," +
      " liked_count=$likedCount, aspectRatio=$aspectRatio, repliesCount=$repliesCount," +
      " likeable=$likeable, commentable=$commentable)"
  }
}

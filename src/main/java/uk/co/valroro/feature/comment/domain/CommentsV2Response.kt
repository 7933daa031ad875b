/*
 * Wraps one page of comments of type T. A null or empty next cursor makes hasNext report no
 * further page.
 */
package uk.co.valroro.feature.comment.domain

data class CommentsV2Response<T>(
  val comments: List<T> = emptyList(),
  val next: String?
) {
  fun hasNext(): Boolean {
    return next != null && next.isNotEmpty()
  }

  override fun toString(): String {
    return "CommentsV2Response(comments=$comments, next=$next)"
  }
}

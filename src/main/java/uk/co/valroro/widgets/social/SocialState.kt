/*
 * Immutable snapshot of a post's comment, share, like and bookmark flags and counts, replaced
 * through copy by the view model; the defaults enable everything and hide all progress.
 */
package uk.co.valroro.widgets.social

data class SocialState(
  val commentVisible: Boolean = true,
  val commentEnabled: Boolean = true,
  val commentCount: Long = 0L,

  val shareProgressVisible: Boolean = false,
  val shareEnabled: Boolean = true,

  val likeProgressVisible: Boolean = false,
  val bookmarkProgressVisible: Boolean = false,
  val likeEnabled: Boolean = true,
  val liked: Boolean = false,
  val likeCount: Long = 0L,
  val bookmarkId: String? = null
)

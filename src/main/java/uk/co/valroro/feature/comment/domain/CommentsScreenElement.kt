/*
 * Models each row of a comments screen: the opening post, comments of either model, and loader
 * rows for earlier pages, later pages and more replies. Each row has an id and a sort key, so
 * ordering by key puts the post first, then the previous-page loader, then comments by creation
 * time, and loaders using the default key last.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.domain.WallPost

sealed class CommentsScreenElement(
  open override val id: String
) : WithEntityId {
  /**
   * LoadNextElements and LoadNextReplies keep this Long.MAX_VALUE default, so they sort after
   * every row keyed by timestamp.
   */
  open fun getSortKey(): Long {
    return Long.MAX_VALUE
  }

  data class CommentElement(
    val comment: Comment,
    var prevPage: String? = null,
    var prevPageCount: Int = 0,
    var allRepliesLoaded: Boolean = false,
    var nextPageRepliesCount: Int = 0
  ) : CommentsScreenElement(comment.id) {
    /**
     * The key is epoch milliseconds, so a comment at 1,700,000,000,000 sorts after the
     * previous-page loader (1) and before the next loaders (Long.MAX_VALUE).
     */
    override fun getSortKey(): Long {
      return comment.getTimestamp().millis
    }

    override fun toString(): String {
      return "CommentElement(comment=$comment, prevPage=$prevPage, prevPageCount=$prevPageCount, " +
        "allRepliesLoaded=$allRepliesLoaded, nextPageRepliesCount=$nextPageRepliesCount)"
    }
  }

  /**
   * The post a comments screen opens with. A key of 0 keeps it at the top, ahead of the
   * previous-page loader and every comment.
   */
  data class PostElement(
    val wallPost: WallPost
  ) : CommentsScreenElement(wallPost.id) {
    override fun getSortKey(): Long {
      return 0L
    }
  }

  /**
   * The CommentElement of the screens built on CommentV2, with the same reply paging state.
   */
  data class CommentV2Element(
    val comment: CommentV2,
    var prevPage: String? = null,
    var prevPageCount: Int = 0,
    var allRepliesLoaded: Boolean = false,
    var nextPageRepliesCount: Int = 0
  ) : CommentsScreenElement(comment.id) {
    override fun getSortKey(): Long {
      return comment.getCreatedAt().millis
    }
  }

  data class LoadPreviousElements(
    val elementsCount: Int
  ) : CommentsScreenElement("PREV_LOADER") {
    private val sortKey = 1L
    override fun getSortKey(): Long {
      return sortKey
    }

    override fun toString(): String {
      return "LoadPreviousElements(elementsCount=$elementsCount)"
    }
  }

  data class LoadNextElements(
    val elementsCount: Int
  ) : CommentsScreenElement("NEXT_LOADER") {
    override fun toString(): String {
      return "LoadNextElements(elementsCount=$elementsCount)"
    }
  }

  /**
   * Loader ids are fixed strings, so every LoadNextReplies shares one id whatever its commentId;
   * commentId and nextPage name the thread and page to load.
   */
  data class LoadNextReplies(
    val elementsCount: Int,
    val nextPage: String,
    val commentId: String
  ) : CommentsScreenElement("NEXT_REPLIES_LOADER") {
    override fun toString(): String {
      return "LoadNextReplies(elementsCount=$elementsCount, nextPage=$nextPage, commentId=$commentId)"
    }
  }
}

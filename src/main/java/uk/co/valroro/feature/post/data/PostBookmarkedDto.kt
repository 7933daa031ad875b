/*
 * Gson-mapped bookmark list that folds into a map from post id to bookmark id.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class PostBookmarkedDto(@SerializedName("bookmarks") val bookmarkList: List<Bookmark>?) {

  class Bookmark(@SerializedName("id") val id: String?,
      @SerializedName("bookmarkable_id") val postId: Long?)

  /**
   * A null list gives an empty map.
   */
  fun toBookmarkMap(): Map<Long, String> = (bookmarkList ?: emptyList<Bookmark>())
      .mapNotNull { bookmark ->
        val postId = bookmark?.postId
        val bookmarkId = bookmark?.id
        /**
         * Entries lacking either id are skipped, and for a repeated post id toMap keeps the last
         * bookmark id.
         */
        when {
          postId != null && bookmarkId != null -> Pair(postId, bookmarkId)
          else -> null
        }
      }
      .toMap()
}

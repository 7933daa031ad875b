/*
 * Derives a Bookmark's server id and BookmarkType from its concrete class, supporting Folder, Post
 * and WallPost. The find variants return null where the properties would throw.
 */
package uk.co.valroro.feature.bookmark.domain

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallPost

object BookmarkExt {
    fun Bookmark.findId(): String? =
        try {
            bookmarkId
        } catch (e: UnsupportedOperationException) {
            null
        }

    fun Bookmark.findType(): BookmarkType? =
        try {
            type
        } catch (e: UnsupportedOperationException) {
            null
        }

    /**
     * Folder supplies folderId, while Post and WallPost supply id; any other class throws
     * UnsupportedOperationException.
     */
    val Bookmark.bookmarkId: String
        get() = when (this) {
            is Folder -> id
            is Post -> id
            is WallPost -> id
            else -> throw UnsupportedOperationException("Unsupported bookmark type: $this")
        }

    val Bookmark.type: BookmarkType
        get() = when (this) {
            is Folder -> BookmarkType.FOLDER
            is Post -> BookmarkType.POST
            is WallPost -> BookmarkType.POST
            else -> throw UnsupportedOperationException("Unsupported bookmark type: $this")
        }
}

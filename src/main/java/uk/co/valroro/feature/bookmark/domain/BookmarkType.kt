/*
 * Bookmarkable kinds; rawValue is sent as-is on add and lowercased on delete.
 */
package uk.co.valroro.feature.bookmark.domain

enum class BookmarkType(internal val rawValue: String) {
    FOLDER("Folder"),
    POST("Post"),
}

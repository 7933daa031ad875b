/*
 * Paging and type filter for fetching bookmarks: page unset, 20 per page and no types by default.
 */
package uk.co.valroro.feature.bookmark.domain

import java.util.EnumSet

data class BookmarkGetParams(
    val page: Int? = null,
    val perPage: Int = DEFAULT_PER_PAGE,
    val types: EnumSet<BookmarkType> = EnumSet.noneOf(BookmarkType::class.java),
    val pagingType: Int? = null
) {
    companion object {
        const val DEFAULT_PER_PAGE = 20
    }
}

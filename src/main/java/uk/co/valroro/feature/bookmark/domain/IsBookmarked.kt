/*
 * Emits one Boolean telling whether the given item is currently bookmarked.
 */
package uk.co.valroro.feature.bookmark.domain

import io.reactivex.Single

interface IsBookmarked {
    fun isBookmarked(bookmark: Bookmark): Single<Boolean>
}

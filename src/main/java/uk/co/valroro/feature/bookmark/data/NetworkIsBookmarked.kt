/*
 * Answers whether an item is bookmarked by asking the server through a Retrofit-generated
 * BookmarkApi. The item's type picks the folder or post endpoint, and a non-empty bookmarks list
 * means true. An HTTP 404 becomes false, and every other error is passed on unchanged.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt.bookmarkId
import uk.co.valroro.feature.bookmark.domain.BookmarkExt.type
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.bookmark.domain.IsBookmarked
import javax.inject.Inject

class NetworkIsBookmarked @Inject constructor(
    retrofit: Retrofit
) : IsBookmarked {

    private val api = retrofit.create(BookmarkApi::class.java)

    override fun isBookmarked(bookmark: Bookmark): Single<Boolean> =
        Single.defer { requestBookmarked(bookmark) }
            .map(::mapBookmarked)
            .onErrorResumeNext(::recoverFromError)

    private fun requestBookmarked(bookmark: Bookmark): Single<BookmarkApi.Bookmarked> {
        val bookmarkId = bookmark.bookmarkId
        val type = bookmark.type
        return when (type) {
            BookmarkType.FOLDER -> api.getFolderBookmarked(bookmarkId)
            BookmarkType.POST -> api.getPostBookmarked(bookmarkId)
        }
    }

    private fun mapBookmarked(bookmarked: BookmarkApi.Bookmarked): Boolean {
        // A null list counts as empty and yields false, while a list with one or more entries
        // yields true.
        return !(bookmarked.bookmarks ?: emptyList()).isEmpty()
    }

    // A 404 response means the item is not bookmarked.
    private fun recoverFromError(error: Throwable): Single<Boolean> {
        return if (error is HttpException) {
            if (error.code() == 404) {
                Single.just(false)
            } else {
                Single.error(error)
            }
        } else {
            Single.error(error)
        }
    }
}

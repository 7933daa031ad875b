/*
 * Flips an item's bookmark state on the server. It first asks IsBookmarked for the current state,
 * then deletes or adds the bookmark and emits the new state: true when added, false when removed.
 * Adding sends the type's raw value with the id, while deleting passes the lowercased raw value as
 * a separate argument.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt.bookmarkId
import uk.co.valroro.feature.bookmark.domain.BookmarkExt.type
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.bookmark.domain.IsBookmarked
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark
import java.util.Locale
import javax.inject.Inject

class NetworkToggleBookmark @Inject constructor(
    retrofit: Retrofit,
    private val isBookmarked: IsBookmarked
) : ToggleBookmark {

    private val api = retrofit.create(BookmarkApi::class.java)

    override fun invoke(
        bookmark: Bookmark
    ): Single<Boolean> {
        return isBookmarked.isBookmarked(bookmark).flatMap { bookmarked ->
            if (bookmarked) {
                removeCompletable(bookmark).andThen(Single.just(false))
            } else {
                addCompletable(bookmark).andThen(Single.just(true))
            }
        }
    }

    private fun addCompletable(bookmark: Bookmark): Completable {
        // Deferring delays the id and type lookup until subscription, so an unsupported Bookmark
        // surfaces as an error signal rather than a thrown exception.
        return Completable.defer { addBookmark(bookmark) }
    }

    private fun addBookmark(bookmark: Bookmark): Completable {
        val bookmarkId = bookmark.bookmarkId
        val type = bookmark.type

        return api.addBookmark(BookmarkApi.Bookmark(type.rawValue, bookmarkId))
    }

    private fun removeCompletable(bookmark: Bookmark): Completable {
        return Completable.defer { removeBookmark(bookmark) }
    }

    private fun removeBookmark(bookmark: Bookmark): Completable {
        val bookmarkId = bookmark.bookmarkId
        val type = bookmark.type

        return when (type) {
            // Lowercasing with Locale.US turns, for example, "Folder" into "folder" whatever the
            // device locale.
            BookmarkType.FOLDER -> api.deleteBookmark(type.rawValue.lowercase(Locale.US), bookmarkId)
            BookmarkType.POST -> api.deleteBookmark(type.rawValue.lowercase(Locale.US), bookmarkId)
        }
    }
}

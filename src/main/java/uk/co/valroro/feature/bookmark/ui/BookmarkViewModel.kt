/*
 * Exposes bookmark state to the UI through LiveData. loadBookmarked and toggleBookmark run Singles
 * from the injected actions, pair each result with the bookmark's id and post it on the main
 * thread: loadBookmarked writes bookmarkLoaded, and a successful toggle writes both LiveData.
 * Values with an onConsume callback let the observer reset the state to an all-null instance once
 * handled. pagedElements builds a new paged stream each time paramsState is set, choosing the
 * pager by paging type. Every subscription goes into one CompositeDisposable that onCleared
 * disposes.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.IsBookmarked
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark
import uk.co.valroro.lib.pageelement.PageElement

/**
 * Handle bookmarking interactivity (toggle a bookmark and find out if a given bookmark is bookmarked or not).
 * Show the user's bookmarks.
 */
@HiltViewModel
class BookmarkViewModel @Inject constructor(
    private val isBookmarkedAction: IsBookmarked,
    private val toggleBookmarkAction: ToggleBookmark,
    private val bookmarksSourceFactory: BookmarksSource.Factory
) : ViewModel() {

    /**
     * Collects the subscriptions from loadBookmarked and toggleBookmark so onCleared can cancel
     * them together.
     */
    private val disposables = CompositeDisposable()

    // bookmark
    private val bookmarkedState = MutableLiveData<OnBookmarked>()
    val bookmarked: LiveData<OnBookmarked> = bookmarkedState
    /**
     * Every field defaults to null, so OnBookmarked() is the cleared state that the onConsume
     * callbacks restore.
     */
    data class OnBookmarked(
        val isBookmarked: Boolean? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    // specific bookmark
    private val bookmarkLoadedState = MutableLiveData<OnBookmarkLoaded>()
    val bookmarkLoaded: LiveData<OnBookmarkLoaded> = bookmarkLoadedState
    /**
     * id is the bookmarkId taken through BookmarkExt, and an all-null instance is the reset state
     * written by resetOnBookmarkLoaded.
     */
    data class OnBookmarkLoaded(
        val id: String? = null,
        val isBookmarked: Boolean? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )
    private fun resetOnBookmarkLoaded() { bookmarkLoadedState.value = OnBookmarkLoaded() }

    /**
     * A success carries no onConsume and stays until replaced; only a failure gets the reset
     * callback.
     */
    fun loadBookmarked(bookmark: Bookmark) {
        // observeOn(mainThread) is needed because the callbacks set LiveData.value, which is only
        // allowed on the main thread.
        isBookmarkedAction.isBookmarked(bookmark)
            .map { bookmarked -> with(BookmarkExt) { bookmark.bookmarkId } to bookmarked }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { (bookmarkId, isBookmarked) ->
                    bookmarkLoadedState.value = OnBookmarkLoaded(
                        id = bookmarkId,
                        isBookmarked = isBookmarked
                    )
                },
                onError = { error ->
                    bookmarkLoadedState.value = OnBookmarkLoaded(
                        error = error,
                        onConsume = ::resetOnBookmarkLoaded
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * On success bookmarkLoaded is set before bookmarked, each with its own reset; on failure only
     * bookmarked gets the error, and bookmarkLoaded keeps its previous value.
     */
    fun toggleBookmark(bookmark: Bookmark) {
        toggleBookmarkAction(bookmark)
            .map { bookmarked -> with(BookmarkExt) { bookmark.bookmarkId } to bookmarked }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { (bookmarkId, isBookmarked) ->
                    bookmarkLoadedState.value = OnBookmarkLoaded(
                        id = bookmarkId,
                        isBookmarked = isBookmarked,
                        onConsume = ::resetOnBookmarkLoaded
                    )
                    bookmarkedState.value = OnBookmarked(
                        isBookmarked = isBookmarked,
                        onConsume = { bookmarkedState.value = OnBookmarked() }
                    )
                },
                onError = { error ->
                    bookmarkedState.value = OnBookmarked(
                        error = error,
                        onConsume = { bookmarkedState.value = OnBookmarked() }
                    )
                }
            )
            .addTo(disposables)
    }

    // paging
    private val paramsState = MutableLiveData<BookmarkGetParams>()
    /**
     * Each call emits, even with equal params, so switchMap builds a new Pager and the list
     * reloads.
     */
    fun updateParams(params: BookmarkGetParams) {
        paramsState.value = params
    }
    fun resetParams() {
        // Restarts at page 1 with the limited paging type.
        paramsState.value = BookmarkGetParams(page = 1, pagingType = pagingType)
    }
    /**
     * Stays empty until updateParams or resetParams sets a value. A pagingType of 3 selects
     * createFilteredPager, and any other value selects createPager. cachedIn(this) keeps the paged
     * data in viewModelScope, so new observers reuse the loaded pages.
     */
    val pagedElements: LiveData<PagingData<PageElement>> = paramsState.switchMap { params ->
        when (params.pagingType) {
            pagingType -> bookmarksSourceFactory.createFilteredPager(params)
            else -> bookmarksSourceFactory.createPager(params)
        }.liveData.cachedIn(this)
    }

    /**
     * Disposing here stops pending Singles from writing to LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * pagingType is both the value compared against in pagedElements and the default used by
     * resetParams.
     */
    private companion object {
        // paging type served by the limited pager
        const val pagingType = 3
    }
}

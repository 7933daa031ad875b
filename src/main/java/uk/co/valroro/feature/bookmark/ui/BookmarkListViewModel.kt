/*
 * Keeps the bookmark filter choice and turns it into list query params. updateFilters saves the
 * checked ids in saved state and pushes the mapped types through a relay. Once 400 ms pass with no
 * further change, the debounced value reaches onTypesChanged, which publishes fresh params to
 * LiveData. On creation the restored ids, or an empty set, are merged in, so params gets a value
 * without waiting for input. The subscription is disposed in onCleared.
 */
package uk.co.valroro.feature.bookmark.ui

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.R
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkType

@HiltViewModel
class BookmarkListViewModel @Inject constructor(
    private val savedState: SavedStateHandle
) : ViewModel() {

    private val filterRelay = PublishRelay.create<EnumSet<BookmarkType>>()
    private val disposables = CompositeDisposable()

    /**
     * Observes the same saved-state key that updateFilters writes, so it survives process death.
     */
    val checkedIds = savedState.getLiveData<IntArray>(FILTERS_KEY)
    val params = MutableLiveData<BookmarkGetParams>()

    init {
        val ids = savedState.get<IntArray>(FILTERS_KEY)
        val initialTypes = if (ids == null) {
            EnumSet.noneOf(BookmarkType::class.java)
        } else {
            toBookmarkTypes(ids)
        }

        val filters = filterRelay
            .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
            .mergeWith(Observable.just(initialTypes))
        disposables += filters.subscribeBy(onNext = ::onTypesChanged)
    }

    private fun toBookmarkTypes(ids: IntArray): EnumSet<BookmarkType> {
        val types = buildList {
            // Ids matching neither filter are ignored; for example, an array holding only
            // filter_posts gives {POST}.
            if (R.id.filter_folders in ids) add(BookmarkType.FOLDER)
            if (R.id.filter_posts in ids) add(BookmarkType.POST)
        }
        // EnumSet.copyOf throws on an empty plain collection, so the empty case needs noneOf.
        return if (types.isEmpty()) {
            EnumSet.noneOf(BookmarkType::class.java)
        } else {
            EnumSet.copyOf(types)
        }
    }

    private fun onTypesChanged(types: EnumSet<BookmarkType>) {
        val newParams = BookmarkGetParams(1, types = types)
        // The initial value arrives on the constructing thread, while debounced values arrive on
        // the computation scheduler that debounce uses by default, so both setValue and postValue
        // are needed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            params.value = newParams
        } else {
            params.postValue(newParams)
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun updateFilters(checkedIds: IntArray) {
        savedState[FILTERS_KEY] = checkedIds
        filterRelay.accept(toBookmarkTypes(checkedIds))
    }

    private companion object {
        const val FILTERS_KEY = "filters"
        const val DEBOUNCE_MILLIS = 400L
    }
}

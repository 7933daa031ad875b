/*
 * Loads upcoming events (EventDirection.FUTURE) as one page for the Paging library, keeping at
 * most the first six events. Null previous and next keys stop further loads, and errors become
 * LoadResult.Error.
 */
package uk.co.valroro.feature.post.ui.home.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents

class UpcomingEventsPagingSource @Inject constructor(
    private val getEvents: GetEvents,
) : RxPagingSource<String, Event>() {

    override fun loadSingle(params: PagingSource.LoadParams<String>): Single<PagingSource.LoadResult<String, Event>> = getEvents
        .getEvents(EventDirection.FUTURE)
        .map { events -> events.toPageResult() }
        .onErrorReturn { error -> error.toErrorResult() }

    /**
     * params.key is never read, so a refresh repeats the same single fetch.
     */
    override fun getRefreshKey(state: PagingState<String, Event>): String? = null

    private fun List<Event>.toPageResult(): PagingSource.LoadResult<String, Event> = PagingSource.LoadResult.Page<String, Event>(
        data = take(6),
        prevKey = null,
        nextKey = null,
    )

    private fun Throwable.toErrorResult(): PagingSource.LoadResult<String, Event> = PagingSource.LoadResult.Error<String, Event>(this)
}

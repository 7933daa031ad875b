/*
 * Holds the filter and control-visibility state for the widget. filterLiveData starts at HOTTEST,
 * and setFilter passes only real changes on to the optional controller. controls combines the
 * scheduled-posts flag with sourceLiveData, and loadScheduledPosts fills that flag from
 * HasScheduledPosts.
 */
package uk.co.valroro.widgets.wall.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.widgets.wall.group.HasScheduledPosts

class HottestLatestWidgetVM(
    override val id: String = "WALL_HOTTEST_LATEST",
    private val hasScheduledPosts: HasScheduledPosts,
    private val controller: HottestLatestController? = null,
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : WithEntityId {

    val filterLiveData = MutableLiveData<HottestLatestFilter>().apply {
        value = HottestLatestFilter.HOTTEST
    }

    val sourceLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private val scheduledPostsLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Emits only after both sources have a value, and each new scheduled-posts value re-subscribes
     * to sourceLiveData; for example, scheduled true and source false gives Pair(true, false), so
     * the schedule control shows and the filter control hides.
     */
    val controls: LiveData<Pair<Boolean, Boolean>> = scheduledPostsLiveData.switchMap { showCalendar ->
        sourceLiveData.map { showControls ->
            Pair(showCalendar, showControls)
        }
    }

    fun showLatest() = setFilter(HottestLatestFilter.LATEST)

    fun showHottest() = setFilter(HottestLatestFilter.HOTTEST)

    fun openScheduledPosts() {
        controller?.openScheduledPosts()
    }

    /**
     * Each call adds another subscription; a failure is logged and posted as false, which hides
     * the schedule control; postValue is used because the result can arrive off the main thread.
     */
    fun loadScheduledPosts() {
        hasScheduledPosts()
            .subscribeBy(
                {
                    Timber.e(it, "Failed to load list of scheduled posts")
                    scheduledPostsLiveData.postValue(false)
                },
                scheduledPostsLiveData::postValue
            ).addTo(compositeDisposable)
    }

    fun setFilter(filter: HottestLatestFilter) {
        // Choosing the current filter again leaves the LiveData unchanged and makes no controller
        // call.
        if (filterLiveData.value != filter) {
            filterLiveData.value = filter
            controller?.setFilter(filter)
        }
    }
}

/*
 * Holds the course screen's state: one paged course list per CourseType and tab titles that show
 * each type's total count. Each Pager loads its first page with fetchCoursesByType and later pages
 * with the previous page's nextPageUrl, and it pushes every page's meta into that type's relay.
 * The init block combines both relays into tabTitles. Views reach each type's pages and refresh
 * events through CourseTypeDataHolder, and the chosen type is kept in SavedStateHandle.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.pagination.domain.PaginationMeta
import uk.co.valroro.lib.resources.R as LibResources

@HiltViewModel
internal class CourseListViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getCourses: GetCourses
) : ViewModel(), CourseTypeDataHolder {
    private var selectedType: CourseType = CourseType.ENROLLED
    /**
     * Backed by SavedStateHandle, so it emits each time setCourseType writes COURSES_TYPE_KEY.
     */
    val selectedTypeData: LiveData<CourseType> = savedStateHandle.getLiveData(COURSES_TYPE_KEY)
    /**
     * Starts as an already disposed placeholder so the field is never null; init replaces it with
     * the subscription that onCleared disposes.
     */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * Stays empty until both types have loaded a page; after that, each new page of either type
     * replaces the whole map.
     */
    val tabTitles: MutableLiveData<Map<CourseType, CharSequence>> = MutableLiveData()
    private val enrolledEvents: MutableLiveData<SingleUseEvent<Unit>> = MutableLiveData()
    /**
     * cachedIn keeps the loaded pages for the life of this ViewModel, so observers that subscribe
     * again get them back.
     */
    private val enrolledPages: LiveData<PagingData<Course>> =
        createPager(CourseType.ENROLLED).liveData.cachedIn(this)
    private val completedEvents: MutableLiveData<SingleUseEvent<Unit>> = MutableLiveData()
    private val completedPages: LiveData<PagingData<Course>> =
        createPager(CourseType.COMPLETED).liveData.cachedIn(this)

    // Latest pagination meta per course type, feeding the counts in the tab titles.
    private val pageMetaRelays: Map<CourseType, BehaviorRelay<PaginationMeta>> = mapOf(
        CourseType.ENROLLED to BehaviorRelay.create(),
        CourseType.COMPLETED to BehaviorRelay.create()
    )

    init {
        // combineLatest first emits only once both relays hold a value, then again on each new
        // meta from either. observeOn is needed because tabTitles.value must be set on the main
        // thread, while the relays are fed from page requests.
        disposable =
            Observables.combineLatest(
                pageMetaRelays.getValue(CourseType.ENROLLED),
                pageMetaRelays.getValue(CourseType.COMPLETED)
            ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    Timber.e(it, "Error while handling pagination meta")
                },
                onNext = { (enrolled, completed) ->
                    tabTitles.value = mapOf(
                        CourseType.ENROLLED to formatTitle(LibResources.string.c5, enrolled),
                        CourseType.COMPLETED to formatTitle(LibResources.string.d5, completed),
                    )
                }
            )
    }

    /**
     * Throws IllegalStateException if nothing was stored under COURSES_TYPE_KEY.
     */
    fun getSavedCourseType(): CourseType =
        savedStateHandle.get<CourseType>(COURSES_TYPE_KEY)
            ?: error("ensure that you are starting the page with $COURSES_TYPE_KEY")

    /**
     * Posts to both types, so both lists reload, not only the visible one.
     */
    fun emitRefreshEvents() {
        enrolledEvents.postEvent(Unit)
        completedEvents.postEvent(Unit)
    }

    override fun getRefreshEvents(courseType: CourseType): LiveData<SingleUseEvent<Unit>> {
        // The when has no else branch, so these two cases cover every CourseType.
        return when (courseType) {
            CourseType.ENROLLED -> enrolledEvents
            CourseType.COMPLETED -> completedEvents
        }
    }

    override fun getPagingData(courseType: CourseType): LiveData<PagingData<Course>> {
        return when (courseType) {
            CourseType.ENROLLED -> enrolledPages
            CourseType.COMPLETED -> completedPages
        }
    }

    fun setCourseType(value: CourseType) {
        selectedType = value
        savedStateHandle[COURSES_TYPE_KEY] = value
    }

    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * For example, a string "Courses" with totalCount 12 gives "Courses (12)".
     */
    private fun formatTitle(@StringRes stringRes: Int, meta: PaginationMeta): CharSequence {
        return "${application.getString(stringRes)} (${meta.totalCount})"
    }

    private fun createPager(type: CourseType): Pager<String, Course> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = {
                object : RxPagingSource<String, Course>() {
                    /**
                     * Returning null makes every refresh start again from the first page.
                     */
                    override fun getRefreshKey(state: PagingState<String, Course>): String? {
                        return null
                    }

                    /**
                     * A null key loads the first page; any other key is a page URL. For example, a
                     * first page whose meta has nextPageUrl U leads to the next call getting key U
                     * and going to fetchNextCourses(U). A null nextPageUrl stops appending.
                     */
                    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Course>> {
                        val key: String? = params.key
                        val request = if (key == null) {
                            getCourses.fetchCoursesByType(type)
                        } else {
                            getCourses.fetchNextCourses(key)
                        }
                        // Every successful page, not only the first, updates the relay, so tab
                        // counts follow the latest totalCount. Errors become LoadResult.Error, so
                        // the failure surfaces as a Paging load state instead of failing the
                        // Single. The first page's prevKey is null, so nothing is prepended.
                        return request
                            .doOnSuccess { page -> pageMetaRelays[type]?.accept(page.meta) }
                            .map<LoadResult<String, Course>> { page ->
                                LoadResult.Page(
                                    data = page.data,
                                    prevKey = key,
                                    nextKey = page.meta.nextPageUrl
                                )
                            }
                            .onErrorReturn { error -> LoadResult.Error(error) }
                    }
                }
            }
        )
    }

    companion object {
        const val COURSES_TYPE_KEY = "courses_type"
    }
}

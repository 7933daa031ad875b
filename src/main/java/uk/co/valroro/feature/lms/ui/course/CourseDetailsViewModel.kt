/*
 * Backs a course details screen: it loads a course and its member lists into one page result,
 * exposes a paged lesson list, and runs enrollment, restart and in-app purchase flows. Every
 * page-producing chain goes through the single `disposable`, so starting a load, enrollment,
 * restart or purchase cancels whichever of these was still running. Enrollment and restart finish
 * their server call before the page is fetched again. A purchase must reach the acknowledged state
 * before enrollment starts. The course id, selected tab and scroll position live in
 * `savedStateHandle`, so they survive process recreation.
 */
package uk.co.valroro.feature.lms.ui.course

import android.app.Activity
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.data.RestartCourse
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.pagination.IndexedBasedPaging

@HiltViewModel
class CourseDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCourse: GetCourse,
    private val getLessons: GetLessons,
    private val toggleCourseEnrollment: ToggleCourseEnrollment,
    private val restartCourse: RestartCourse,
    private val getCourseMembers: GetCourseMembers,
    private val purchaseInAppItem: PurchaseInAppItem
) : ViewModel() {

    /**
     * Wrapped in `Result` so observers also get load failures. `courseTitle` and `startPurchase`
     * read its latest value, so they see null before the first successful load and after a
     * failure.
     */
    private val pageResult = MutableLiveData<Result<CoursePage>>()

    private val singleUseEvent = MutableLiveData<SingleUseEvent<Unit>>()

    /**
     * `cachedIn(this)` keeps loaded lesson pages across configuration changes for as long as this
     * ViewModel lives.
     */
    private val lessons = createPager().liveData.cachedIn(this)

    val page: LiveData<Result<CoursePage>> = pageResult

    val lessonElements: LiveData<PagingData<LessonElement>> = lessons

    val singleUseEventLiveData: MutableLiveData<SingleUseEvent<Unit>> = singleUseEvent

    private val mutablePurchaseResult = MutableLiveData<OnPurchaseResult>()
    val purchaseResult: LiveData<OnPurchaseResult> = mutablePurchaseResult

    /**
     * Starts as an empty disposable, so the first `dispose()` does nothing.
     */
    private var disposable: Disposable = EmptyDisposable.INSTANCE

    @IdRes
    var bodyTab: Int? = null
        get() = savedStateHandle.get<Int>(BODY_TAB)
        set(value) {
            field = value
            // The getter reads only from saved state, so this write is what later reads return.
            savedStateHandle.set(BODY_TAB, value)
        }

    var scrollTo: Int = NO_SCROLL
        get() = savedStateHandle.get<Int>(SCROLL_TO) ?: NO_SCROLL
        set(value) {
            field = value
            savedStateHandle.set(SCROLL_TO, value)
        }

    val courseTitle: String?
        get() = pageResult.value?.getOrNull()?.course?.name

    val courseId: Course.Id
        get() =
            (savedStateHandle.get<Any?>(KEY_ID)
                    ?: error("make sure you start fragment with id")).let { Course.Id(it as String) }

    init {
        // Loading starts as soon as the ViewModel is built, so the id must already be in saved
        // state.
        loadPage()
    }

    fun startPurchase(activity: Activity) {
        // Does nothing until a page has loaded successfully.
        val courseDetails = pageResult.value?.getOrNull()?.course
        if (courseDetails != null) {

            when (val premiumStatus = courseDetails.premiumStatus) {
                is Course.PremiumStatus.InAppPurchase -> {
                    startInAppPurchase(activity, premiumStatus)
                }
                else -> {
                    // Any premium status other than an in-app purchase toggles enrollment
                    // directly.
                    subscribePage(buildEnrollmentSingle())
                }
            }
        }
    }

    /**
     * If the toggle fails, the page refetch is skipped and the error goes to whichever subscriber
     * runs this chain.
     */
    private fun buildEnrollmentSingle(): Single<CoursePage> =
        toggleCourseEnrollment.toggle(courseId.value)
            .doOnComplete {
                resetScrollAfterEnroll()
            }
            .andThen(buildPageSingle()
                .doOnSuccess {
                    emitUnitEvent(it)
                })

    private fun startInAppPurchase(
        context: Activity,
        item: Course.PremiumStatus.InAppPurchase
    ) {
        disposable.dispose()
        // Each purchase update is posted to the UI. Only the first acknowledged update leads to
        // enrollment. If the stream ends without one, `firstOrError` fails and `onPurchaseError`
        // handles it. Enrollment failures on this path are reported as purchase errors, not page
        // errors.
        disposable = purchaseInAppItem.purchase(context, item.inAppPurchase)
            .doOnNext {
                postPurchased(it)
            }
            // enrollment continues only once the purchase is acknowledged
            .filter { it.isAcknowledged() }
            .take(1)
            .firstOrError()
            .flatMap { buildEnrollmentSingle() }
            .subscribeBy(onSuccess = {
                postPage(it)
            }, onError = {
                onPurchaseError(it)
            })
    }

    private fun buildPageSingle(): Single<CoursePage> =
        getCourse.fetchCourse(courseId.value)
            .flatMap { course ->
                buildMembersSingle(course)
            }

    /**
     * A member list is fetched from offset 0 only when its visibility flag is set; otherwise
     * `MembersPage.EMPTY` is used. For example, with enrolled users visible and completed users
     * hidden, one request is made and the Members tab shows an empty completed list.
     */
    private fun buildMembersSingle(course: Course): Single<CoursePage> {
        val enrolledSource = if (course.isEnrolledUsersVisible) {
            getCourseMembers.fetchCourseMembers(courseId.value, CourseType.ENROLLED, 0)
        } else {
            Single.just(MembersPage.EMPTY)
        }

        val completedSource = if (course.isCompletedUsersVisible) {
            getCourseMembers.fetchCourseMembers(courseId.value, CourseType.COMPLETED, 0)
        } else {
            Single.just(MembersPage.EMPTY)
        }

        // The zip waits for both sources, and the lambda takes them in this order: completed
        // first, then enrolled. If either source fails, the whole page fails.
        return Single.zip(
            completedSource,
            enrolledSource
        ) { completedMembers: MembersPage, enrolledMembers: MembersPage ->
            CoursePage(this@CourseDetailsViewModel, course, buildList {
                // The Lessons tab is always first. The Members tab is added only if at least one
                // member list is visible.
                add(CoursePage.Tab.Lessons)

                if (course.isEnrolledUsersVisible || course.isCompletedUsersVisible) {
                    add(
                        CoursePage.Tab.Members(
                            completedMembers,
                            enrolledMembers
                        )
                    )
                }
            })
        }
    }

    private fun onPurchaseError(error: Throwable) {
        // A `BillingError` is not posted. Any other error is posted with an `onConsume` callback
        // that resets the result to an empty `OnPurchaseResult`.
        if ((error is BillingError).not()) {
            val purchaseResult = OnPurchaseResult(
                error = error,
                onConsume = { onPurchaseFinished() }
            )
            mutablePurchaseResult.postValue(purchaseResult)
        }
    }

    private fun onPurchaseFinished() {
        mutablePurchaseResult.postValue(OnPurchaseResult())
    }

    private fun emitUnitEvent(page: CoursePage) {
        // Fired only after an enrollment or a restart, never after a plain `loadPage`.
        singleUseEvent.postEvent(Unit)
    }

    private fun resetScrollAfterEnroll() {
        // Zero means scroll to the top, which differs from `NO_SCROLL`. The setter also writes it
        // to saved state.
        scrollTo = 0
    }

    private fun resetScrollOnStart() {
        scrollTo = 0
    }

    private fun createPager(): Pager<Int, LessonElement> {
        val config = PagingConfig(pageSize = 20)
        // The factory builds a new `LessonsSource` each time the pager needs one, for example
        // after invalidation.
        return Pager(config = config) { createLessonsSource(config) }
    }

    private fun createLessonsSource(
        config: PagingConfig
    ): LessonsSource {
        return LessonsSource(
            courseId.value,
            getLessons,
            IndexedBasedPaging(config.pageSize)
        )
    }

    fun loadPage() {
        // Public so the UI can retry. It also cancels a pending purchase or enrollment chain.
        subscribePage(buildPageSingle())
    }

    private fun subscribePage(single: Single<CoursePage>) {
        disposable.dispose()
        // Results go out through `postValue`, which works from any thread. No scheduler is set
        // here.
        disposable = single.subscribeBy(
            onSuccess = {
                onPageLoaded(it)

            }, onError = {
                onPageError(it)
            }
        )
    }

    fun restartCourse() {
        // The course is restarted first. Then the scroll is reset, the page is refetched, and the
        // one-shot event fires.
        subscribePage(restartCourse.restart(courseId.value)
            .doOnComplete { resetScrollOnStart() }
            .andThen(buildPageSingle().doOnSuccess {
                emitUnitEvent(it)
            }))
    }

    override fun onCleared() {
        // Only the page and purchase chains need disposing here. The lesson pager's cache is tied
        // to the ViewModel's own scope.
        disposable.dispose()
    }

    private fun onPageLoaded(page: CoursePage) {
        postPage(page)
    }

    private fun onPageError(error: Throwable) {
        pageResult.postValue(Result.failure(error))
    }

    private fun postPage(page: CoursePage) {
        pageResult.postValue(Result.success(page))
    }

    private fun postPurchased(item: PurchasedItem<InAppProduct>) {
        mutablePurchaseResult.postValue(OnPurchaseResult(item = item))
    }

    private fun PurchasedItem<InAppProduct>.isAcknowledged(): Boolean =
        status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED

    companion object {
        /**
         * Callers must store the course id under this key before the ViewModel is created.
         */
        const val KEY_ID = "id"
        const val NO_SCROLL: Int = -1
        private const val BODY_TAB = "bodyTab"
        private const val SCROLL_TO = "scrollTo"
    }

}

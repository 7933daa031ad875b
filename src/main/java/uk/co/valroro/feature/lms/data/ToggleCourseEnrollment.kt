/*
 * Flips a user's enrollment in a course: it fetches the course first, then enrolls when it reports
 * not enrolled and unenrolls otherwise, so the outcome depends on the freshly fetched state.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course

class ToggleCourseEnrollment @Inject constructor(retrofit: Retrofit, private val getCourse: GetCourse) {

    private val lmsApi: LmsApi = retrofit.create(LmsApi::class.java)

    fun toggle(courseId: String): Completable {
        return getCourse.fetchCourse(courseId)
                .flatMapCompletable { course -> chooseEnrollment(courseId, course) }
    }

    /**
     * Whenever isNotEnrolled is false, the unenroll call is the one chosen.
     */
    private fun chooseEnrollment(courseId: String, course: Course): Completable {
        return when {
            course.isNotEnrolled -> lmsApi.enrollCourse(courseId)
            else -> lmsApi.unenrollCourse(courseId)
        }
    }
}

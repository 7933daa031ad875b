/*
 * Asks the LMS API to restart a course by id and hands back the call's Completable unchanged.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit

class RestartCourse @Inject constructor(retrofit: Retrofit) {

    private val lmsApi: LmsApi = retrofit.create(LmsApi::class.java)

    fun restart(courseId: String): Completable {
        return lmsApi.restartCourse(courseId)
    }
}

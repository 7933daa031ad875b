/*
 * Records which lesson a user is on in a course, sending the lesson id to the LMS API in a
 * one-entry body map keyed "lesson_id".
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit

class UpdateCurrentLesson @Inject constructor(retrofit: Retrofit) {

    private val lmsApi: LmsApi = retrofit.create(LmsApi::class.java)

    fun setCurrentLesson(courseId: String, lessonId: String): Completable {
        return lmsApi.updateCurrentLesson(courseId, mapOf("lesson_id" to lessonId))
    }
}

/*
 * Marks a lesson complete on the server. It first fetches the lesson through GetLesson and makes
 * the API call only when the lesson's state is not already COMPLETED.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Lesson
import javax.inject.Inject

class CompleteLesson @Inject constructor(retrofit: Retrofit,
                                         private val getLesson: GetLesson) {

  private val lmsApi = retrofit.create(LmsApi::class.java)

  fun complete(courseId: String, lessonId: String): Completable {
    return getLesson.fetchLesson(courseId, lessonId)
        .flatMapCompletable { lesson ->

          return@flatMapCompletable if (lesson.state == Lesson.State.COMPLETED) {
            // An already completed lesson finishes at once, so the completion endpoint is not
            // called again.
            Completable.complete()
          } else {
            lmsApi.completeLesson(courseId, lessonId)
          }
        }
  }
}

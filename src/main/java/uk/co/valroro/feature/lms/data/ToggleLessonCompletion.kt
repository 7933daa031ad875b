/*
 * Flips a lesson's completion: it fetches the lesson first, then marks it uncompleted when its
 * state is COMPLETED and completed for any other state, so the outcome depends on the freshly
 * fetched state.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Lesson

class ToggleLessonCompletion @Inject constructor(retrofit: Retrofit, private val getLesson: GetLesson) {

    private val lmsApi: LmsApi = retrofit.create(LmsApi::class.java)

    fun toggle(courseId: String, lessonId: String): Completable {
        return getLesson.fetchLesson(courseId, lessonId)
                .flatMapCompletable { lesson -> chooseCompletion(courseId, lessonId, lesson) }
    }

    /**
     * Both endpoints need the course id as well as the lesson id.
     */
    private fun chooseCompletion(courseId: String, lessonId: String, lesson: Lesson): Completable {
        return when (lesson.state) {
            Lesson.State.COMPLETED -> lmsApi.uncompleteLesson(courseId, lessonId)
            else -> lmsApi.completeLesson(courseId, lessonId)
        }
    }

}

/*
 * Fetches one lesson of a course and maps it, passing the course id to the mapper together with
 * the response.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Lesson

class GetLesson @Inject constructor(
  private val retrofit: Retrofit,
  private val lessonMapper: LessonDto.Mapper,
) {

  fun fetchLesson(
    courseId: String,
    lesson: String,
  ): Single<Lesson> {
    val lmsApi = retrofit.create(LmsApi::class.java)
    return lmsApi.getLesson(courseId, lesson)
      .flatMapMaybe { response -> createLessonMaybe(courseId, response) }
      .toSingle()
  }

  private fun createLessonMaybe(
    courseId: String,
    response: LessonDto.Response,
  ): io.reactivex.Maybe<Lesson> {
    return io.reactivex.Maybe.fromCallable { lessonMapper.toSingleLesson(courseId, response) }
  }
}

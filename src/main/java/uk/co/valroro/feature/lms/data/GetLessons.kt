/*
 * Loads one page of a course's lessons, keeps only the published HTML ones, then fetches the
 * course and, when it enforces lesson order, marks later incomplete lessons as locked. The lessons
 * request and the course request run one after the other in one Single chain, so an error from
 * either ends the chain with that error.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

class GetLessons @Inject constructor(
    retrofit: Retrofit,
    private val lessonMapper: LessonDto.Mapper,
    private val getCourse: GetCourse
) {

    private val api: LmsApi = retrofit.create(LmsApi::class.java)

    fun getLessonPages(id: String, page: Int?): Single<Lesson.Page> {
        return api
            .getLessons(id, page)
            .map { response ->
                lessonMapper.toPage(id, response).run {
                    // Keep only published html lessons
                    copy(
                        data = data.filter {
                            // This filter runs before the lock step, so unpublished or non-HTML
                            // lessons never count as the first incomplete lesson.
                            it.isPublished && it.type == Lesson.Type.HTML
                        }
                    )
                }
            }
            .flatMap { lessonsPage ->
                getCourse.fetchCourse(id)
                    .map {
                        // The same id serves as the course id for both requests.
                        updateLessonLocks(lessonsPage, it)
                    }
            }
    }

    /**
     * Example: at positions 1 to 4 with only 1 and 3 completed, the first incomplete lesson is 2,
     * so only 4 is locked and 3 stays open. If every lesson is completed, the last one is used and
     * none gets locked.
     */
    private fun updateLessonLocks(page: Lesson.Page, course: Course): Lesson.Page {
        // Check course rules
        if (course.isLessonOrderEnforced && page.data.isNotEmpty()) {

            // Get first incomplete lesson
            val firstIncompleteLesson = page.data.firstOrNull { !it.isCompleted } ?: page.data.last()

            // Lock all incomplete lessons after the first incomplete lesson
            return page.copy(
                data = page.data.map { item ->
                    item.copy(isLocked = item.position > firstIncompleteLesson.position && !item.isCompleted)
                }
            )
        }

        // Without enforcement, or with an empty page, isLocked keeps whatever value the mapper
        // gave it.
        return page
    }
}

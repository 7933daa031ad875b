/*
 * Gson models for lesson-list and single-lesson responses, with a mapper that turns them into
 * domain Lesson objects tied to a course id. toPage and toSingleLesson both go through toLesson.
 * toLesson drops any lesson missing an id, name or position, so a mapped page can hold fewer
 * lessons than the response did. Enrollment and image data are handed to their own injected
 * mappers.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * Every field is nullable with a default, so a JSON key that is absent stays null. Validation is
 * left to Mapper.toLesson.
 */
data class LessonDto(

    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("user_enrollment") val enrollment: UserEnrollmentDto? = null,
    @SerializedName("user_state") val userState: String? = null

) {
    class ListResponse(
        @SerializedName("lessons") val lessons: List<LessonDto>? = null,
        @SerializedName("meta") val meta: MetaDto? = null
    )

    /**
     * meta has no SerializedName, so Gson reads it from the key "meta" by its field name. Its type
     * is the nested MetaDto below, not the pagination MetaDto used by ListResponse.
     */
    class Response(
        @SerializedName("lesson") val lesson: LessonDto? = null,
        val meta: MetaDto? = null
    ) {

        class MetaDto(
            @SerializedName("next_lesson_id") val nextLessonId: String? = null
        )

    }

    class Mapper @Inject constructor(
        private val imageMapper: ImageMapper,
        private val metaDtoMapper: MetaDto.Mapper,
        private val userEnrollmentDto: UserEnrollmentDto.Mapper
    ) {

        /**
         * filterNotNull guards against null entries that Gson can place in the list despite its
         * non-null element type. A null lessons list gives an empty page, and the pagination meta
         * is still mapped either way.
         */
        fun toPage(courseId: String, listResponse: ListResponse): Lesson.Page {
            return Lesson.Page(
                data = listResponse.lessons.orEmpty().filterNotNull().mapNotNull { toLesson(courseId, it) },
                meta = metaDtoMapper(listResponse.meta)
            )
        }

        /**
         * Returns null when the response has no lesson or that lesson fails validation. If meta or
         * its next id is absent, the copy sets nextLessonId to null.
         */
        fun toSingleLesson(courseId: String, response: Response): Lesson? {
            return response.lesson?.let { lesson ->

                val meta = response.meta

                toLesson(courseId, lesson)?.copy(
                    nextLessonId = meta?.nextLessonId?.let { Lesson.Id(it) }
                )
            }
        }

        fun toLesson(courseId: String, dto: LessonDto): Lesson? {
            return with(dto) {

                // Any state other than exactly "published", including null, counts as unpublished.
                // Likewise any type other than "html" becomes OTHER.
                val isLessonPublished = state == "published"
                val lessonType = if (type == "html") Lesson.Type.HTML else Lesson.Type.OTHER
                val courseEnrollmentState = userEnrollmentDto.toEnrollmentState(enrollment)
                // A null or unrecognised userState falls back to NOT_STARTED.
                val lessonState = when (userState) {
                    "completed" -> Lesson.State.COMPLETED
                    "uncompleted" -> Lesson.State.UNCOMPLETED
                    "in_progress" -> Lesson.State.IN_PROGRESS
                    "not_started" -> Lesson.State.NOT_STARTED
                    else -> Lesson.State.NOT_STARTED
                }

                // This check comes after the other values are computed. The smart casts in the
                // constructor call below rely on these three values being non-null past this
                // point.
                if (id == null || name == null || position == null) return@with null

                Lesson(
                    id = Lesson.Id(id),
                    position = position,
                    courseId = Course.Id(courseId),
                    name = name,
                    content = content,
                    image = image?.let { imageMapper.toImage(it) },
                    isPublished = isLessonPublished,
                    type = lessonType,
                    courseEnrollmentState = courseEnrollmentState,
                    state = lessonState
                )
            }
        }


    }
}

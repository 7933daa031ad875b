/*
 * Holds one course lesson as immutable data whose optional fields default to empty, unlocked,
 * unpublished and not started, and groups lessons into pages that carry pagination metadata.
 */
package uk.co.valroro.feature.lms.domain

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pagination.domain.PaginationMeta

data class Lesson(
    val id: Id,
    val position: Int,
    val courseId: Course.Id,
    val name: String,
    val content: String? = null,
    val nextLessonId: Id? = null,
    val image: Image? = null,
    val isLocked: Boolean = false,
    val isPublished: Boolean = false,
    val type: Type = Type.OTHER,
    val courseEnrollmentState: Course.EnrollmentState = Course.EnrollmentState.NOT_ENROLLED,
    val state: State = State.NOT_STARTED
) {
    /**
     * Derived from state alone, so only COMPLETED counts; IN_PROGRESS and UNCOMPLETED both yield
     * false.
     */
    val isCompleted: Boolean
        get() = state == State.COMPLETED

    @JvmInline
    value class Id(val value: String)

    data class Page(val data: List<Lesson> = listOf(), val meta: PaginationMeta = PaginationMeta())
    enum class Type { HTML, OTHER }
    enum class State { NOT_STARTED, IN_PROGRESS, COMPLETED, UNCOMPLETED }
}

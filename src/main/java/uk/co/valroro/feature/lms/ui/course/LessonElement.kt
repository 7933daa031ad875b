/*
 * Wraps one lesson as a list row, working out whether it can be opened and how faded it is drawn.
 * Its DiffUtil callback is the one LessonsAdapter diffs with.
 */
package uk.co.valroro.feature.lms.ui.course

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

data class LessonElement(val lesson: Lesson) {

    /**
     * A completed lesson counts as unavailable, just like a locked one.
     */
    fun isAvailable() = !lesson.isLocked && !lesson.isCompleted

    // Half alpha for lessons the user cannot open yet
    val alpha: Float
        get() =
            when {
                lesson.courseEnrollmentState == Course.EnrollmentState.NOT_ENROLLED -> 0.5f
                lesson.isLocked -> 0.5f
                else -> 1.0f
            }

    class ItemCallback : DiffUtil.ItemCallback<LessonElement>() {
        /**
         * Rows are the same item when their lesson ids match. Contents compare the whole lesson
         * through data-class equality, so any changed field rebinds the row.
         */
        override fun areItemsTheSame(oldItem: LessonElement, newItem: LessonElement): Boolean =
            oldItem.lesson.id == newItem.lesson.id

        override fun areContentsTheSame(
            oldItem: LessonElement,
            newItem: LessonElement
        ): Boolean =
            oldItem == newItem
    }
}

/*
 * Holds a user's enrollment record as Gson reads it, with a mapper that reduces it to the domain
 * Course.EnrollmentState.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.Course

class UserEnrollmentDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("current_lesson_id")
    val currentLessonId: String? = null,
    @SerializedName("state")
    val state: String? = null
) {
    class Mapper @Inject constructor() {
        /**
         * A null record, a null state or any string other than exactly "enrolled" or "completed"
         * (e.g. "Enrolled") maps to NOT_ENROLLED; "completed" gives COMPLETED.
         */
        fun toEnrollmentState(dto: UserEnrollmentDto?): Course.EnrollmentState {
            return when {
                dto == null -> Course.EnrollmentState.NOT_ENROLLED
                dto.state == "enrolled" -> Course.EnrollmentState.ENROLLED
                dto.state == "completed" -> Course.EnrollmentState.COMPLETED
                else -> Course.EnrollmentState.NOT_ENROLLED
            }
        }
    }
}

package uk.co.valroro.feature.lms.domain

/**
 * The two course lists, by the learner's progress; [toPath] gives the path segment the API and
 * the course deep links use, e.g. ENROLLED gives "enrolled".
 */
enum class CourseType {
    ENROLLED,
    COMPLETED;

    fun toPath(): String = name.lowercase()
}

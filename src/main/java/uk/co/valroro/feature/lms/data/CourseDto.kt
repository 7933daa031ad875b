/*
 * Gson-annotated transfer objects for course payloads, plus a Mapper that turns them into domain
 * Course objects. mapPage and mapResponse unwrap the list and single-course envelopes, and both
 * hand each course to mapCourse, which rejects any course missing an id or name. Missing booleans
 * default to false. A tier product name marks a course as an in-app purchase. A follow-up button
 * is kept only when both its label and deeplink are non-blank.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.lib.pagination.data.MetaDto
import javax.inject.Inject

data class CourseDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("user_enrollment") val enrollment: UserEnrollmentDto? = null,
    @SerializedName("lesson_order_enforced") val lessonOrderEnforced: Boolean? = null,
    @SerializedName("dedicated_group") val dedicatedGroupDto: DedicatedGroupDto? = null,
    @SerializedName("enrolled_users_visible") val isEnrolledUsersVisible: Boolean? = null,
    @SerializedName("completed_users_visible") val isCompletedUsersVisible: Boolean? = null,
    @SerializedName("tier") val tier: Tier? = null,
    @SerializedName("followup_button") val followUpButton: FollowUpButton? = null
) {
  class Tier(
      @SerializedName("product_name") val productName: String? = null,
      @SerializedName("state") val state: String? = null
  )

  data class FollowUpButton(
      @SerializedName("label") val label: String? = null,
      @SerializedName("deeplink") val deeplink: String? = null
  )

  class ListResponse(
      @SerializedName("courses") val courses: List<CourseDto>? = null,
      @SerializedName("meta") val meta: MetaDto? = null
  )

  class Response(
      @SerializedName("course") val course: CourseDto? = null
  )

  class Mapper @Inject constructor(
      private val imageMapper: ImageMapper,
      private val metaDtoMapper: MetaDto.Mapper,
      private val userEnrollmentMapper: UserEnrollmentDto.Mapper,
      private val dedicatedGroupMapper: DedicatedGroupDto.Mapper
  ) {

    fun mapPage(response: ListResponse): Course.Page {
      // A null course list is treated as empty, and null entries and courses rejected by mapCourse
      // are dropped, so three DTOs where one lacks a name yield a page of two courses.
      val courses = (response.courses ?: emptyList())
          .filterNotNull()
          .mapNotNull(::mapCourse)

      val meta = metaDtoMapper(response.meta)
      return Course.Page(courses, meta)
    }

    fun mapResponse(response: Response): Course? {
      // A response without a course maps to null rather than failing.
      val dto = response.course ?: return null
      return mapCourse(dto)
    }

    fun mapCourse(course: CourseDto): Course? {
      val courseId = course.id
      val title = course.name
      // Only the exact state string "published" counts as published; any other value or a missing
      // state gives false.
      val isPublished = course.state == "published"
      val enrollment = course.enrollment
      val enrollmentState = userEnrollmentMapper.toEnrollmentState(enrollment)
      val lessonOrderEnforced = course.lessonOrderEnforced ?: false
      // The enrollment's current lesson becomes the last lesson id, staying null when there is no
      // enrollment or no current lesson.
      val lastLessonId = enrollment?.currentLessonId?.let { Lesson.Id(it) }
      val dedicatedGroup = course.dedicatedGroupDto?.let { dedicatedGroupMapper.toDomain(it) }

      // Courses with a tier product are sold as in-app purchases, all others are free
      val premiumStatus = course.tier?.productName?.let { productName ->
        Course.PremiumStatus.InAppPurchase(productName)
      } ?: Course.PremiumStatus.Free

      val followUpButton = mapFollowUpButton(course)

      // Id and name are the only required fields; everything above is computed regardless, then
      // discarded when either is missing.
      return if (courseId != null && title != null) {
        val isEnrolledUsersVisible = course.isEnrolledUsersVisible ?: false
        val isCompletedUsersVisible = course.isCompletedUsersVisible ?: false

        Course(
            Course.Id(courseId),
            title,
            course.description,
            course.image?.let(imageMapper::toImage),
            isPublished,
            lessonOrderEnforced,
            isEnrolledUsersVisible,
            isCompletedUsersVisible,
            lastLessonId,
            enrollmentState,
            dedicatedGroup,
            premiumStatus,
            followUpButton)

      } else {
        null
      }
    }

    private fun mapFollowUpButton(dto: CourseDto): Course.FollowUpButton? {
      return dto.followUpButton?.let { button ->
        val label = button.label
        val deeplink = button.deeplink

        // Blank strings are rejected as well as nulls, so a label of only spaces with a valid
        // deeplink yields no button at all.
        if (deeplink != null && deeplink.isNotBlank() &&
            label != null && label.isNotBlank()) {
          Course.FollowUpButton(label, deeplink)
        } else {
          null
        }
      }
    }

  }
}

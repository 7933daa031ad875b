/*
 * Models a course for the domain layer: its id, display text, visibility and ordering flags, the
 * user's enrollment state, premium status and optional group and follow-up links. Given only an id
 * and name, a course is free, unpublished and not enrolled. The enrollment checks all read the
 * single enrollmentState field.
 */
package uk.co.valroro.feature.lms.domain

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.pagination.domain.PaginationMeta

data class Course(
  val id: Id,
  val name: String,
  val description: String? = null,
  val image: Image? = null,
  val isPublished: Boolean = false,
  val isLessonOrderEnforced: Boolean = false,
  val isEnrolledUsersVisible: Boolean = false,
  val isCompletedUsersVisible: Boolean = false,
  val currentLessonId: Lesson.Id? = null,
  val enrollmentState: EnrollmentState = EnrollmentState.NOT_ENROLLED,
  val dedicatedGroup: DedicatedGroup? = null,
  val premiumStatus: PremiumStatus = PremiumStatus.Free,
  val followUpButton: FollowUpButton? = null,
) {

  /**
   * True only for NOT_ENROLLED, so both ENROLLED and COMPLETED courses give false.
   */
  val isNotEnrolled: Boolean
    get() = enrollmentState == EnrollmentState.NOT_ENROLLED

  val isCompleted: Boolean
    get() = enrollmentState == EnrollmentState.COMPLETED

  sealed class PremiumStatus {
    object Free : PremiumStatus()
    /**
     * Price may be null, and only productName feeds the derived product below.
     */
    data class InAppPurchase(val productName: String, val price: String? = null) : PremiumStatus() {
      /**
       * A new InAppProduct is built from productName on each read, and price is not passed to it.
       */
      val inAppPurchase: InAppProduct
        get() = InAppProduct(productName)
    }
  }

  enum class EnrollmentState {
    ENROLLED,
    NOT_ENROLLED,
    COMPLETED,
  }

  data class DedicatedGroup(
    val key: String,
    val linkLabel: String,
  )

  data class FollowUpButton(
    val label: String,
    val deepLink: String,
  )

  /**
   * Wrapping the String keeps a course id from being passed where another id type, such as
   * Lesson.Id, is expected.
   */
  @JvmInline
  value class Id(val value: String)

  /**
   * With no arguments this is an empty page with default pagination metadata.
   */
  data class Page(
    val data: List<Course> = emptyList(),
    val meta: PaginationMeta = PaginationMeta(),
  )
}

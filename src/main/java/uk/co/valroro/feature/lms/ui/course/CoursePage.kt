/*
 * Models the course details screen: one course, its tabs, and a view model that is read each time
 * a value is needed. From these it works out the selected tab, whether the user is enrolled,
 * whether to show members, a description or a dedicated group, and the text on the premium button.
 * Tab is a sealed type with two cases, Lessons and Members, and its ItemCallback lets a
 * DiffUtil-based list compare tabs.
 */
package uk.co.valroro.feature.lms.ui.course

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.lib.resources.R as LibR

data class CoursePage(
    private val viewModel: CourseDetailsViewModel,
    val course: Course,
    val tabs: List<Tab> = listOf()
) {

    // A tab picked in the view model wins over the course-based default
    fun getSelectedTabId() =
        viewModel.bodyTab ?: if (course.isNotEnrolled) R.id.course_tab_members else R.id.course_tab_lessons

    /**
     * Null unless the user is enrolled. isEnrolled accepts every state except NOT_ENROLLED, so a
     * completed course still exposes its group.
     */
    val dedicatedGroup: Course.DedicatedGroup?
        get() = if (isEnrolled()) course.dedicatedGroup else null
    /**
     * The first Members tab in the list, or null if there is none, as with the default empty list.
     */
    val membersTab: Tab.Members?
        get() = tabs.filterIsInstance<Tab.Members>().firstOrNull()
    val lessonCount: Int
        get() = viewModel.scrollTo
    val hasDescription: Boolean
        get() = !course.description.isNullOrBlank()
    /**
     * True only when a Members tab exists and at least one of its two pages holds data. A missing
     * tab or two empty pages give false.
     */
    val hasMembers: Boolean
        get() = tabs.filterIsInstance<Tab.Members>().firstOrNull()?.run { hasCompleted() || hasEnrolled() }
            ?: false

    fun hasInAppPurchase() = course.premiumStatus is Course.PremiumStatus.InAppPurchase
    fun isCompleted() = course.enrollmentState == Course.EnrollmentState.COMPLETED
    fun isEnrolled() = course.enrollmentState != Course.EnrollmentState.NOT_ENROLLED

    /**
     * An in-app purchase with a non-blank price gets the unlock text with that price filled in.
     * One with a null or blank price gets the plain unlock text. Every other premium status gets
     * the premium tab label.
     */
    fun getPremiumLabel(context: Context) = when (val premium = course.premiumStatus) {
        is Course.PremiumStatus.InAppPurchase -> {
            val formattedPrice = premium.price
            if (formattedPrice.isNullOrBlank()) {
                context.getString(LibR.string.courses__unlock_button)
            } else {
                context.getString(LibR.string.courses__unlock_button_iap, formattedPrice)
            }
        }
        else -> context.getString(LibR.string.courses__premium_tab_label)
    }

    sealed interface Tab {
        class ItemCallback : DiffUtil.ItemCallback<Tab>() {
            /**
             * Tabs carry no id, so identity and contents are both plain equality. Lessons is a
             * single object, and Members is a data class compared by its two pages.
             */
            override fun areItemsTheSame(oldItem: Tab, newItem: Tab) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Tab, newItem: Tab) = oldItem == newItem
        }

        object Lessons : Tab

        /**
         * Both pages default to MembersPage.EMPTY. hasCompleted and hasEnrolled only check whether
         * each page's data list is non-empty.
         */
        data class Members(
            val membersCompleted: MembersPage = MembersPage.EMPTY,
            val membersEnrolled: MembersPage = MembersPage.EMPTY
        ) : Tab {
            fun hasCompleted() = membersCompleted.data.isNotEmpty()
            fun hasEnrolled() = membersEnrolled.data.isNotEmpty()
        }
    }
}

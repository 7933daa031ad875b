/*
 * Turns LMS destinations into deep-link URIs and passes them to a NavController. The controller
 * comes from a supplier called on every navigation, so it is resolved lazily rather than at
 * construction.
 */
package uk.co.valroro.feature.lms.ui

import android.net.Uri
import androidx.navigation.NavController
import uk.co.valroro.feature.lms.domain.CourseType

class LmsNavigation(
    private val navController: () -> NavController,
) {

    fun navigateToCourse(courseId: String) {
        navController().navigate(Uri.parse("deeplink://course/$courseId"))
    }

    fun navigateToCourses(type: CourseType) {
        navController().navigate(Uri.parse("deeplink://courses/$type"))
    }

    fun navigateToGroup(group: String) {
        navController().navigate(Uri.parse("deeplink://group/$group"))
    }

    fun navigateToLesson(courseId: String, lessonId: String) {
        navController().navigate(Uri.parse("deeplink://course/$courseId/lesson/$lessonId"))
    }

    fun navigateToCourseMembers(courseId: String, type: CourseType) {
        // Unlike navigateToCourses, which inserts the CourseType's toString, this path segment
        // comes from toPath().
        navController().navigate(Uri.parse("deeplink://course/$courseId/members/${type.toPath()}"))
    }

    fun navigateToLessonFresh(courseId: String, lessonId: String) {
        // popBackStack() runs on the same controller before the lesson link is navigated to.
        navController().popBackStack()
        navigateToLesson(courseId, lessonId)
    }

}

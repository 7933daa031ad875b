/*
 * Loads course lists either by course type or by a next-page reference. Both calls go through the
 * same mapping, which keeps only published courses from each page.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType

class GetCourses @Inject constructor(
  retrofit: Retrofit,
  private val courseMapper: CourseDto.Mapper,
) {

  private val lmsApi = retrofit.create(LmsApi::class.java)

  fun fetchNextCourses(nextPage: String): Single<Course.Page> {
    return mapToCoursePage(lmsApi.getNextCourses(nextPage))
  }

  fun fetchCoursesByType(type: CourseType): Single<Course.Page> {
    return mapToCoursePage(lmsApi.getCoursesByType(type.toPath()))
  }

  private fun mapToCoursePage(single: Single<CourseDto.ListResponse>): Single<Course.Page> {
    return single.map { response -> filterAvailableCourses(response) }
  }

  private fun filterAvailableCourses(response: CourseDto.ListResponse): Course.Page {
    val page = courseMapper.mapPage(response)
    // Only data is replaced and the mapped page's other fields are kept, so a page can come back
    // empty even when the server returned courses.
    return page.copy(data = page.data.filter { it.isPublished })
  }
}

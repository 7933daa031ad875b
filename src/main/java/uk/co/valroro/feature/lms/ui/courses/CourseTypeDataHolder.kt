/*
 * Supplies each CourseType tab with its paged courses and refresh events; CourseListViewModel
 * implements it and CourseTabListAdapter reads it.
 */
package uk.co.valroro.feature.lms.ui.courses

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

internal interface CourseTypeDataHolder {
    fun getRefreshEvents(courseType: CourseType): LiveData<SingleUseEvent<Unit>>
    fun getPagingData(courseType: CourseType): LiveData<PagingData<Course>>
}

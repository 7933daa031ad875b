/*
 * Supplies the members screen with a title and a paged stream of member cells for one course. Both
 * come from navigation arguments held in SavedStateHandle. The title is fixed once in init from
 * the member type. The Pager builds a fresh MembersSource from the course id and type whenever
 * paging needs a new source. The LiveData is cached in viewModelScope, so loaded pages outlive
 * view recreation while this view model lives.
 */
package uk.co.valroro.feature.lms.ui.members

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.lib.design.member.MembersGroupView.Cell
import uk.co.valroro.lib.pagination.IndexedBasedPaging
import uk.co.valroro.lib.resources.R

@HiltViewModel
class MembersListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getMembers: GetCourseMembers,
    application: Application,
) : ViewModel() {

    val title: CharSequence
    val members: LiveData<PagingData<Cell>>

    init {
        // Any member type other than exactly "enrolled", including a missing argument, maps to
        // COMPLETED and so to the completed title.
        title = when (courseType) {
            CourseType.ENROLLED -> application.getString(R.string.course_members_enrolled_title)
            CourseType.COMPLETED -> application.getString(R.string.course_members_completed_title)
        }

        // cachedIn keeps one shared cached stream, so a new observer after view recreation gets
        // the loaded pages instead of restarting at the first page.
        members = buildPager().liveData.cachedIn(this)
    }

    /**
     * Read from the arguments on every access; a missing course_id throws IllegalStateException
     * when a paging source is created.
     */
    private val courseId: Course.Id
        get() = (savedStateHandle.get<String>(COURSE_ID_ARG) ?: error("make sure you start fragment with id"))
            .let { Course.Id(it) }
    private val courseType: CourseType
        get() = if (savedStateHandle.get<String>(MEMBER_TYPE_ARG) == "enrolled")
            CourseType.ENROLLED
        else
            CourseType.COMPLETED

    private fun buildPager(): Pager<Int, Cell> {
        val config = PagingConfig(
            pageSize = 20
        )
        // Pager calls this factory for each new source generation, for example after invalidation,
        // and each call reads the arguments again.
        val pagingSource: () -> PagingSource<Int, Cell> = { createPagingSource(config) }

        return Pager(
            config = config,
            pagingSourceFactory = pagingSource
        )
    }

    /**
     * IndexedBasedPaging gets the same page size as the config, 20, so page indexing and load
     * sizes agree.
     */
    private fun createPagingSource(config: PagingConfig): PagingSource<Int, Cell> = MembersSource(
        courseId.value,
        courseType,
        getMembers,
        IndexedBasedPaging(config.pageSize)
    )

    /**
     * Argument keys that must match those used when the fragment is started.
     */
    companion object {
        const val MEMBER_TYPE_ARG = "member_type"
        const val COURSE_ID_ARG = "course_id"
    }
}

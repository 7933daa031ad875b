/*
 * Loads course members page by page for the Paging library through RxJava. Each load fetches one
 * page for this course and type using the requested key. The key factory turns the page's data and
 * total count into previous and next keys, and it also supplies the refresh key, so both overrides
 * follow its key scheme.
 */
package uk.co.valroro.feature.lms.ui.members

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.pagination.PagingKeyFactory

class MembersSource(
    private val courseId: String,
    private val courseType: CourseType,
    private val getMembers: GetCourseMembers,
    private val pagingKeyFactory: PagingKeyFactory<MembersGroupView.Cell>,
) : RxPagingSource<Int, MembersGroupView.Cell>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, MembersGroupView.Cell>> {
        return getMembers.fetchCourseMembers(courseId, courseType, params.key)
            .map { page -> params.toPage(page) }
            .onErrorReturn { LoadResult.Error(it) }
    }

    override fun getRefreshKey(state: PagingState<Int, MembersGroupView.Cell>): Int? {
        return pagingKeyFactory.getRefreshKey(state)
    }

    private fun LoadParams<Int>.toPage(page: MembersPage): LoadResult<Int, MembersGroupView.Cell> {
        // The key factory also gets the load params, so the keys depend on the requested key and
        // load size.
        val pageKeys = pagingKeyFactory.createPage(this, page.data, page.meta.totalCount)
        return LoadResult.Page(page.data, pageKeys.prevKey, pageKeys.nextKey)
    }
}

/*
 * Loads one course's lessons page by page for Paging over RxJava 2. Each load asks GetLessons for
 * the page at the given key and wraps every lesson in a LessonElement. PagingKeyFactory then works
 * out the previous and next keys from the total count, and it also supplies the refresh key.
 */
package uk.co.valroro.feature.lms.ui.course

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.lib.pagination.PagingKeyFactory

class LessonsSource(
    private val courseId: String,
    private val getLessons: GetLessons,
    private val pagingKeyFactory: PagingKeyFactory<LessonElement>
) : RxPagingSource<Int, LessonElement>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, LessonElement>> =
        getLessons.getLessonPages(courseId, params.key)
            .map { it.toPageResult(params) }
            .onErrorReturn { it.toErrorResult() }

    override fun getRefreshKey(state: PagingState<Int, LessonElement>) =
        pagingKeyFactory.getRefreshKey(state)

    private fun Lesson.Page.toPageResult(params: LoadParams<Int>): LoadResult<Int, LessonElement> {
        val data = this.data.map { LessonElement(it) }
        val pageKeys = pagingKeyFactory.createPage(params, data, meta.totalCount)
        return LoadResult.Page(data, pageKeys.prevKey, pageKeys.nextKey)
    }

    private fun Throwable.toErrorResult() = LoadResult.Error<Int, LessonElement>(this)

}

/*
 * Loads wall items for Paging, using the next-page URL from each page's metadata as the key. With
 * a null key it fetches the configured wall type and passes the page through decorateWallItems.
 * Any other key fetches WallType.Next(key) and always builds plain cards, so decoration affects
 * only the first page. Both paths switch to the main thread before building items, and errors
 * become LoadResult.Error instead of failing the stream.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.lib.pagination.domain.Page

/**
 *  Paginates wall posts.
 */
class WallPostPagingSource constructor(
    private val getWallPosts: (wallType: WallType) -> Single<Page<WallPost>>,
    private val type: WallType,
    private val wallItemFactory: WallItem.Factory,
    private val message: MutableLiveData<MessagePipe.Message>,
    private val decorateWallItems: (Page<WallPost>) -> Single<Page<WallItem>> = {
        Single.fromCallable {
            // The default decorator builds the same plain cards as later pages and keeps the page
            // metadata unchanged.
            Page(it.data.map { post -> wallItemFactory.createCard(post, message) }, it.meta)
        }
    },
) : RxPagingSource<String, WallItem>() {

    // The key of the most recent load; it is null while the first page is the latest request.
    private var currentKey: String? = null

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, WallItem>> {
        val afterKey = params.key
        currentKey = params.key
        return (
                if (afterKey == null) {
                    // Cards bind their LiveData, which only the main thread may set.
                    getWallPosts(type)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(decorateWallItems)
                } else {
                    // The decorator is skipped on this path, so a custom decorateWallItems never
                    // sees later pages.
                    getWallPosts(WallType.Next(afterKey))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(::createWallItemPage)
                }
                )
            .map<LoadResult<String, WallItem>> { (wallItems, paginationMeta) ->
                LoadResult.Page(
                    data = wallItems,
                    prevKey = null,
                    nextKey = paginationMeta.nextPageUrl
                )
            }
            .onErrorReturn { error -> LoadResult.Error(error) }
    }

    // Refresh restarts from the last requested key, not from the anchor position. For example,
    // after appending the page keyed "B", a refresh reloads from "B".
    override fun getRefreshKey(state: PagingState<String, WallItem>) = currentKey

    private fun createWallItemPage(page: Page<WallPost>) = page.run {
        Page(
            data.map { wallItemFactory.createCard(it, message) },
            meta
        )
    }
}

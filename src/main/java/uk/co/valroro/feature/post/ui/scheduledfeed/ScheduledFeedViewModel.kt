/*
 * Exposes a paged feed of scheduled wall posts as LiveData. Each paging source loads through
 * GetWallPosts with WallType.Scheduled and builds items with the WallItem factory. The stream is
 * cached in the view model scope, and the message pipe's message is handed to every source.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.GetWallPosts
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource

@HiltViewModel
class ScheduledFeedViewModel @Inject constructor(
    private val getWallPosts: GetWallPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel(), MessagePipe.Holder {

    override val messagePipe = MessagePipe.create()

    /**
     * Must stay declared after messagePipe, because createPager reads it while this property
     * initialises.
     */
    val pagingData: LiveData<PagingData<WallItem>> =
        createPager()
            .liveData
            .cachedIn(this)

    private fun createPager(): Pager<String, WallItem> {
        // The message holder is read once and shared by every paging source of this pager
        val data = messagePipe.message
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                WallPostPagingSource(
                    getWallPosts,
                    WallType.Scheduled,
                    wallItemFactory,
                    data,
                )
            },
        )
    }
}

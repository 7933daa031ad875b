/*
 * Shows a post as a vertical list of full-screen elements. getItemViewType maps each VerticalPost
 * subtype to one of four view-type constants, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item back to feed that holder. Video holders share the injected
 * CompositeDisposable, which is cleared when the adapter leaves its RecyclerView, and they are
 * paused on detach or recycle. The header holder gets scroll and playerAction as they are when it
 * is built, so both should be set before the first layout.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import java.util.NoSuchElementException
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.media.VideoPlayerViewHolder
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.video.domain.VideoRepository
import uk.co.valroro.feature.media.R as MediaR

class VerticalPostContentAdapter(
    private val layoutManager: LinearLayoutManager,
    private val analyticsClient: AnalyticsClient,
    private val openDeeplink: OpenDeeplink,
    private val videoRepository: VideoRepository,
    private val compositeDisposable: CompositeDisposable,
    private val paywallNavigation: PaywallNavigation?,
    private val navigationHandler: INavigationHandler
) : ListAdapter<VerticalPost, RecyclerView.ViewHolder>(VerticalPost.ItemCallback) {

    var scroll: BiDirectionalScroll? = null
    var playerAction: (() -> Unit)? = null
    var headerAction: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // An unmatched subtype throws instead of falling back, so a new VerticalPost subtype needs
        // a branch here and in both holder methods.
        return when (getItem(position)) {
            is PostElementVideo -> VIEW_TYPE_VIDEO
            is PostElementImage -> VIEW_TYPE_IMAGE
            is PostElementHeader -> VIEW_TYPE_HEADER
            is PostElementWeb -> VIEW_TYPE_WEB
            else -> throw NoSuchElementException("We have received null item at position=${position}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The switch uses the holder's view type, not the item, so the hard casts hold only while
        // getItemViewType and onCreateViewHolder agree on the constants.
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> (holder as PostElementHeaderHolder).bind(
                item as PostElementHeader,
                position,
                itemCount
            )
            VIEW_TYPE_VIDEO -> {
                // Safe casts here mean that a mismatched holder, or a video without an id, leads
                // to nothing being loaded or resumed.
                val videoItem = item as? PostElementVideo
                val videoHolder = (holder as? VideoPlayerViewHolder)
                videoHolder?.let {
                    videoItem?.video?.id?.let { videoIdentifier ->
                        it.loadVideo(videoIdentifier)
                        // Binding starts playback at once; only onViewDetachedFromWindow,
                        // onViewRecycled and updatePlayback pause it again.
                        it.resumePlayback()
                    }
                }
            }
            VIEW_TYPE_WEB -> (holder as WebHolder).setPostElement(item as PostElementWeb)
            VIEW_TYPE_IMAGE -> (holder as ImageViewHolder).bind((item as PostElementImage).image)
        }
    }

    @OptIn(UnstableApi::class)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_HEADER -> PostElementHeaderHolder(
                inflater.inflate(R.layout.item_vertical_post_header, parent, false),
                paywallNavigation, scroll, playerAction
            )

            VIEW_TYPE_VIDEO -> VideoPlayerViewHolder(
                inflater.inflate(MediaR.layout.item_video_player, parent, false),
                compositeDisposable,
                videoRepository
            ) {
                // Trailing configuration block: zoom mode fills the item by cropping the video
                // instead of letterboxing it.
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            }

            VIEW_TYPE_IMAGE -> ImageViewHolder(
                inflater.inflate(R.layout.item_vertical_post_image, parent, false)
            ) {
                // Reads scroll each time the holder invokes the callback, so a scroll assigned
                // after creation still takes effect; a null scroll makes it do nothing.
                scroll?.advance()
            }

            else -> WebHolder(
                inflater.inflate(R.layout.item_vertical_post_web, parent, false),
                layoutManager,
                openDeeplink,
                analyticsClient,
                navigationHandler
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // clear() disposes every subscription the video holders added but leaves the container
        // usable, so re-attaching can add new ones.
        compositeDisposable.clear()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is WebHolder) {
            // Runs on every attach, not only on first bind, so it repeats each time a web item
            // scrolls back into view.
            holder.handleActionClick()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? VideoPlayerViewHolder)?.pause()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? VideoPlayerViewHolder)?.pause()
    }

    /**
     * The layoutManager parameter shadows the constructor field, so the caller decides which
     * manager is queried.
     */
    fun updatePlayback(
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
        play: Boolean
    ) {
        // On an empty list this returns RecyclerView.NO_POSITION (-1); the lookup then yields
        // null, which fails the type check below and returns.
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleItem = recyclerView.findViewHolderForLayoutPosition(position)

        if (firstVisibleItem !is VideoPlayerViewHolder) {
            return
        }

        if (play) {
            firstVisibleItem.resumePlayback()
        } else {
            firstVisibleItem.pause()
        }
    }

    /**
     * The values only need to be distinct; they are the contract shared by getItemViewType,
     * onCreateViewHolder and onBindViewHolder.
     */
    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_VIDEO = 1
        const val VIEW_TYPE_WEB = 2
        const val VIEW_TYPE_IMAGE = 3
    }

}

/*
 * Shows a list of media items as full-screen swipeable pages, where each page holds either an
 * image or a video. The host passes the items and a starting page in arguments built by
 * createArguments, and onViewCreated feeds them to a ListAdapter inside a ViewPager2. Page changes
 * pause the neighbouring video holders and resume the selected one, and the first playback waits
 * for the pager's first layout. The current page and video position are saved with the instance
 * state and read back when the view is recreated. The adapter's holders share one
 * CompositeDisposable, which is cleared when the adapter leaves the pager.
 */
package uk.co.valroro.feature.media

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.OnLayoutChangeListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.recyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import uk.co.valroro.feature.video.domain.VideoRepository
import uk.co.valroro.image.addActionListener
import uk.co.valroro.image.addReadyListener
import uk.co.valroro.lib.view.FragmentExt
import uk.co.valroro.lib.view.enableImmersiveMode

/**
 * Only the nested EntryPoint subclass carries the Hilt annotation, so that is the class that gets
 * videoRepository injected.
 */
abstract class MediaViewFragment : Fragment(R.layout.fragment_media_view) {

    /**
     * Handed to the adapter, which passes it to every video holder it creates.
     */
    @Inject
    lateinit var videoRepository: VideoRepository
    private lateinit var viewPager: ViewPager2
    /**
     * Kept in a field so that onDestroyView can unregister the same instance it registered.
     */
    private lateinit var onPageChangeCallback: OnPageChangeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag stays set for the fragment's whole lifetime and is cleared again in onDestroy.
        requireActivity().window.addFlags(FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        requireActivity().window.clearFlags(FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // returns to portrait orientation when the viewer is left
        unlockOrientation()

        // Dropping the adapter makes RecyclerView call onDetachedFromRecyclerView, which clears
        // the shared disposables and cancels pending image loads.
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        viewPager.adapter = null

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the page so a recreated view reopens on it instead of the argument's starting
        // position.
        outState.putInt(CURRENT_ITEM_KEY, viewPager.currentItem)

        // The position is saved only when the current page is a laid-out video holder; for an
        // image page the key is left absent.
        getVideoHolder(viewPager.currentItem)?.let { videoHolder ->
            outState.putLong(SAVED_POSITION_KEY, videoHolder.getCurrentPosition())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Let the orientation follow the device sensor
         */
        lockLandscape()

        enableImmersiveMode()

        // A missing list gives an empty pager.
        val items: List<MediaItem> = requireArguments().getParcelableArrayList(ITEMS_KEY) ?: emptyList()
        // A saved page wins over the argument. For example, if the viewer opens at position 0, the
        // user swipes to 3 and then rotates, the recreated view uses 3.
        val currentItemPosition = savedInstanceState?.getInt(CURRENT_ITEM_KEY, 0)
            ?: requireArguments().getInt(POSITION_KEY)

        val adapter = MediaViewAdapter(videoRepository)
        viewPager = view.findViewById<ViewPager2>(R.id.view_pager).also {
            it.adapter = adapter
        }

        // submitList diffs asynchronously, so the page is set in the commit callback, once the
        // items exist in the adapter.
        adapter.submitList(items) {
            setCurrentPageAndRestore(currentItemPosition, savedInstanceState)
        }

        onPageChangeCallback = object : OnPageChangeCallback() {

            // The neighbours are paused because they may still be laid out and playing.
            // getVideoHolder returns null for image pages, for positions off either end, and for
            // pages with no holder yet.
            override fun onPageSelected(position: Int) {
                // pause previous and next page player
                getVideoHolder(position - 1)?.pause()
                getVideoHolder(position)?.resumePlayback()
                getVideoHolder(position + 1)?.pause()
            }
        }
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        view.findViewById<View?>(R.id.close_button)?.setOnClickListener { onCloseClick() }
    }

    private fun setCurrentPageAndRestore(position: Int, savedInstanceState: Bundle?) {
        viewPager.setCurrentItem(position, false)
        restoreSavedPosition(savedInstanceState, position)
    }

    /**
     * A missing key yields -1, which takeIf turns into null, so null means no saved position.
     */
    private fun restoreSavedPosition(savedInstanceState: Bundle?, position: Int) {
        val restoredPosition = savedInstanceState?.getLong(SAVED_POSITION_KEY, -1)
            ?.takeIf { it >= 0 }

        // the playback is started only once the viewpager has been correctly setup and laid out
        viewPager.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                // The listener removes itself, so only the first layout after setup starts
                // playback; later layout changes do not seek or restart it.
                v.removeOnLayoutChangeListener(this)
                getVideoHolder(position)?.resumePlayback(restoredPosition)
            }
        })
    }

    private fun onCloseClick() {
        FragmentExt.close(this)
    }

    /**
     * findViewHolderForLayoutPosition returns null when that position has no laid-out holder, and
     * the safe cast returns null for image holders.
     */
    private fun getVideoHolder(position: Int): VideoPlayerViewHolder? {
        return viewPager.recyclerView.findViewHolderForLayoutPosition(position)
                as? VideoPlayerViewHolder
    }

    private fun lockLandscape() {
        // The safe call does nothing when the fragment is no longer attached to an activity.
        activity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun unlockOrientation() {
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_MediaViewFragment_EntryPoint()

    /**
     * DiffCallback decides which items changed on submitList. All holders register with the single
     * disposables container, so clearing it releases them all together.
     */
    class MediaViewAdapter(private val videoRepository: VideoRepository) :
        ListAdapter<MediaItem, ViewHolder>(MediaItem.DiffCallback) {

        private val disposables: CompositeDisposable = CompositeDisposable()

        /**
         * A video item maps to VIEW_TYPE_VIDEO and any other item maps to VIEW_TYPE_IMAGE.
         */
        override fun getItemViewType(position: Int): Int = if (getItem(position).isVideo) {
            VIEW_TYPE_VIDEO
        } else {
            VIEW_TYPE_IMAGE
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (holder) {
                is ImageViewHolder -> {
                    holder.loadImage(getItem(position).imageUrl)
                }
                is VideoPlayerViewHolder -> {
                    holder.loadVideo(getItem(position).id)
                }
            }
        }

        @OptIn(UnstableApi::class)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // getItemViewType only produces the two known types, so the else branch is reached
            // only for an unexpected type.
            val viewRes = when (viewType) {
                VIEW_TYPE_VIDEO -> R.layout.item_media_video
                VIEW_TYPE_IMAGE -> R.layout.item_media_image
                else -> throw UnsupportedOperationException("There is no view of type $viewType")
            }
            val view = LayoutInflater.from(parent.context).inflate(viewRes, parent, false)

            return when (viewType) {
                VIEW_TYPE_VIDEO -> VideoPlayerViewHolder(
                    view,
                    disposables,
                    videoRepository,
                    ::configurePlayerView,
                )
                VIEW_TYPE_IMAGE -> ImageViewHolder(
                    itemView = view,
                    compositeDisposable = disposables,
                )
                else -> throw UnsupportedOperationException("There is no view of type $viewType")
            }
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            // clear disposes every registered holder disposable but keeps the container usable, so
            // holders created after a later attach can still register.
            disposables.clear()
        }

        /**
         * Each holder registers a Disposable that cancels its in-flight Glide request and forgets
         * its target.
         */
        class ImageViewHolder(
            itemView: View,
            compositeDisposable: CompositeDisposable,
        ) : ViewHolder(itemView) {
            private val imageView = itemView.findViewById<ImageView>(R.id.image)
            private val progressView = itemView.findViewById<View>(R.id.progress)
            private var target: ViewTarget<ImageView, Drawable>? = null

            init {
                val disps = object : Disposable {
                    // This is the flag reported by isDisposed; it becomes true on the first
                    // dispose.
                    private val disposed = AtomicReference<Boolean>(false)

                    override fun dispose() {
                        target?.request?.clear()
                        target = null
                        disposed.set(true)
                    }

                    override fun isDisposed(): Boolean {
                        return disposed.get()
                    }

                }
                compositeDisposable.add(disps)
            }

            fun loadImage(imageUrl: String?) {
                // A null or blank URL cancels any pending request, hides the progress view and
                // clears the image.
                if (imageUrl.isNullOrBlank()) {
                    target?.request?.clear()
                    progressView.visibility = GONE
                    imageView.setImageDrawable(null)
                    return
                }

                progressView.visibility = VISIBLE
                // Cancelling the previous request stops a recycled holder from showing an older
                // image after it is rebound.
                target?.request?.clear()

                // The Glide listeners hold the progress view only weakly, so a pending request
                // does not keep the view alive.
                val progressWeakRef = WeakReference(progressView)
                with(
                    Glide.with(imageView.context)
                        .load(imageUrl)
                        .fitCenter()
                        .addActionListener { e, model, target, isFirstResource ->
                            onLoadFailed(progressWeakRef, e, model, target, isFirstResource)
                        }
                        .addReadyListener { resource, model, target, dataSource, isFirstResource ->
                            onResourceReady(progressWeakRef, resource, model, target, dataSource, isFirstResource)
                        }
                ) {
                    // The target is stored so the next loadImage call or dispose can clear this
                    // request.
                    target = into(imageView)
                }
            }

            /**
             * The listeners call these companion functions, so their lambdas capture only the weak
             * reference and not the holder.
             */
            companion object {
                private fun onLoadFailed(
                    weakProgressView: WeakReference<View>,
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean,
                ) {
                    // On failure the progress view is hidden, and the image is left to whatever
                    // Glide shows for a failed load.
                    weakProgressView.get()?.visibility = GONE
                }

                private fun onResourceReady(
                    weakProgressView: WeakReference<View>,
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ) {
                    // The weak reference may already be cleared, in which case nothing happens.
                    weakProgressView.get()?.visibility = GONE
                }
            }
        }

        companion object {
            /**
             * These values come from getItemViewType and are checked in onCreateViewHolder.
             */
            const val VIEW_TYPE_VIDEO = 0
            const val VIEW_TYPE_IMAGE = 1

            fun configurePlayerView(playerView: PlayerView) {
                // With a fixed width, the player keeps the view's width and sets its height from
                // the video's aspect ratio.
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
        }
    }

    companion object {
        /**
         * ITEMS_KEY and POSITION_KEY are argument keys; the other two are used only in saved
         * instance state.
         */
        private const val ITEMS_KEY = "items"
        private const val POSITION_KEY = "position"
        private const val CURRENT_ITEM_KEY = "CURRENT_ITEM"
        private const val SAVED_POSITION_KEY = "SAVED_POSITION"

        /**
         * Copies the items into an ArrayList, the type that onViewCreated reads back with
         * getParcelableArrayList. The position is the page shown when no saved state exists.
         */
        fun createArguments(items: List<MediaItem>, position: Int): Bundle {
            return bundleOf(
                ITEMS_KEY to ArrayList(items),
                POSITION_KEY to position,
            )
        }
    }
}

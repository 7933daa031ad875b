/*
 * Shows a post's media as thumbnails of fixed aspect ratio, loaded with Glide, and reports taps on
 * an item. getItemViewType works out an aspect ratio from the post and packs it into the view
 * type. onCreateViewHolder unpacks it and sets the thumbnail's dimensionRatio, so RecyclerView
 * only reuses holders among items with the same ratio. ViewHolder.bind stores the item for clicks
 * and sets overlay and badge visibility. It then loads the image once the thumbnail has a size,
 * because the image version is chosen from the view's width and height.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.ViewTarget

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation

import timber.log.Timber

import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.post.databinding.WidgetMediaBinding
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha

internal class PostMediaAdapter(
    colorFamily: ColorFamily,
    private val post: WallPost,
    private val onMediaClicked: (PostMedia) -> Unit,
) : ListAdapter<PostMedia, PostMediaAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<PostMedia>() {
        override fun areItemsTheSame(oldItem: PostMedia, newItem: PostMedia): Boolean =
            oldItem.id == newItem.id

        /**
         * Contents match only when both items are the same PostMedia subtype and equal, so a Gif
         * replaced by an Image with the same id counts as changed and is rebound.
         */
        override fun areContentsTheSame(oldItem: PostMedia, newItem: PostMedia): Boolean =
            when {
                oldItem is PostMedia.Gif && newItem is PostMedia.Gif -> oldItem == newItem
                oldItem is PostMedia.Image && newItem is PostMedia.Image -> oldItem == newItem
                oldItem is PostMedia.Video && newItem is PostMedia.Video -> oldItem == newItem
                else -> false
            }
    }
) {

    // Holds at most 100 packed ratios and evicts the least recently used one.
    private val ratioCache = LruCache<String, Int>(100)

    // The aspect ratio is packed into the view type: width in the upper 16 bits, height in the lower.
    private fun packRatio(width: Int, height: Int): Int = (width shl 16) or (height and 0xFFFF)
    // Reverses packRatio. For example, 16:9 packs to (16 shl 16) or 9 = 1048585; then 1048585 shr
    // 16 gives 16 and 1048585 and 0xFFFF gives 9. Values round-trip only while the width fits in
    // 15 bits and the height in 16.
    private fun unpackRatio(packed: Int): Pair<Int, Int> = packed shr 16 to (packed and 0xFFFF)

    // Every holder shares this one drawable as its initial, placeholder and error image: the
    // detail colour at alpha 0.05.
    private val placeholder =
        ColorDrawable(colorFamily.detailColor.withAlpha(0.05f))

    // The returned view type is a packed ratio, not a content kind, so it must stay a value that
    // unpackRatio can turn back into width and height.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return ratioCache[post.id] ?: run {
            // Uses the largest image version's dimensions passed through Ratio.reduced when that
            // version exists, and otherwise the pair from post.getGridSpan().
            val (w, h) = post.largestImageVersion?.let { img ->
                Ratio.reduced(img.width, img.height).let { ratio ->
                    ratio.widthAspect to ratio.heightAspect
                }
            } ?: (post.getGridSpan())
            Timber.d("computed ratio: $w:$h for post=${post.id}")
            packRatio(w, h).apply {
                ratioCache.put(item.id, this)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position), post)

    // The ratio is set once, at creation, because holders are only reused for the same view type
    // and so never need a different ratio.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val (w, h) = unpackRatio(viewType)
        val ratio = "$w:$h"

        return WidgetMediaBinding.inflate(inflater, parent, false)
            .let {
                it.thumbnailView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = ratio
                }
                ViewHolder(it, placeholder, onMediaClicked)
            }
    }

    class ViewHolder(
        private val binding: WidgetMediaBinding,
        private val placeHolder: Drawable,
        private val onMediaClicked: (PostMedia) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // A non-clickable button lets taps on it fall through to itemView, so they reach
            // onItemClick.
            binding.actionButton.isClickable = false
            itemView.setOnClickListener(
                ::onItemClick
            )
        }

        private var media: PostMedia? = null

        companion object {
            private const val defaultBlurRadius = 25
            private const val blurRadius = 10

            private const val halfAlpha = 0.5F
        }

        /**
         * Does nothing until bind has stored an item.
         */
        private fun onItemClick(v: View) {
            media?.let(onMediaClicked)
        }

        fun bind(item: PostMedia, post: WallPost) {
            media = item
            binding.actionButton.visibility = if (post.hasRequiredPlans) View.VISIBLE else View.GONE
            binding.overlayView.visibility = if (post.hasRequiredPlans) View.VISIBLE else View.GONE
            binding.badgeImage.visibility = if (item is PostMedia.Video) View.VISIBLE else View.GONE

            // Before layout the view's width and height read as zero, and resolveImageUrl could
            // not pick a fitting version, so the load waits for the next layout pass.
            if (binding.thumbnailView.measuredHeight == 0 && (binding.thumbnailView.isLaidOut.not() || binding.thumbnailView.isLayoutRequested)) {
                binding.thumbnailView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first stops later layout changes from starting the
                        // load again.
                        v?.removeOnLayoutChangeListener(this)
                        bindImage(media = item, post = post)
                    }
                })
            } else {
                bindImage(media = item, post = post)
            }
        }

        private fun bindImage(
            media: PostMedia,
            post: WallPost
        ): ViewTarget<ImageView, Drawable> {
            with(binding.thumbnailView) {
                val url = resolveImageUrl(media, this)

                var glideImageRequest = Glide.with(context).load(url)
                    .placeholder(placeHolder)
                    .error(placeHolder)

                // Clears what a recycled holder showed before the new request completes.
                setImageDrawable(placeHolder)

                val gif = (media as? PostMedia.Gif)

                // Images other than GIFs cache the transformed resource on disk; GIFs get no
                // transformation and Glide's default caching.
                val diskCacheStrategy = if (gif == null) DiskCacheStrategy.RESOURCE else null

                val transformation: Transformation<Bitmap>? = if (gif == null) {
                    // With hasRequiredPlans the crop is followed by blur and brightness filters,
                    // in step with the overlay and action button that bind shows.
                    if (post.hasRequiredPlans) {
                        MultiTransformation(
                            CenterCrop(),
                            BlurTransformation(blurRadius),
                            BrightnessFilterTransformation()
                        )
                    } else {
                        CenterCrop()
                    }
                } else {
                    null
                }

                return glideImageRequest.apply {
                    transformation?.let {
                        transform(it)
                    }
                    diskCacheStrategy?.let {
                        this.diskCacheStrategy(it)
                    }
                }.into(this)
            }
        }

        /**
         * Chooses a URL for the current view size. A Video uses its url as given, and a Gif with
         * no gif yields null, which leaves the placeholder showing.
         */
        private fun resolveImageUrl(media: PostMedia, view: View): String? {
            val widthFl = view.width.toFloat()
            val heightFl = view.height.toFloat()

            return when (media) {
                is PostMedia.Gif ->
                    media.gif?.findVersionFitting(widthFl, heightFl)?.baseUrl
                is PostMedia.Image ->
                    media.image.findVersionFitting(widthFl, heightFl)?.baseUrl
                is PostMedia.Video ->
                    media.url
            }
        }
    }
}

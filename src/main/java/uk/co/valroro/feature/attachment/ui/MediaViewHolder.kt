/*
 * Binds an image, GIF, video or live-stream attachment tile. Previews load through Glide into a
 * single view, and a live stream shows a go-live view instead. Image and video tiles also show
 * upload state: percent text while active, retry and close buttons when terminated, and no overlay
 * once complete. The play badge and close frame drawables are built once per holder from one color
 * family. The click listeners read the item stored by the latest bind.
 */
package uk.co.valroro.feature.attachment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import kotlin.math.roundToInt
import timber.log.Timber
import top.defaults.drawabletoolbox.DrawableBuilder
import top.defaults.drawabletoolbox.LayerDrawableBuilder
import uk.co.valroro.feature.attachment.databinding.ListItemAttachmentBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.resources.R

/**
 * colorFamilyProvider is called once, at construction, with the item view's context.
 */
internal class MediaViewHolder(
    private val binding: ListItemAttachmentBinding,
    colorFamilyProvider: (Context) -> ColorFamily,
    private val onRetry: (() -> Unit)?,
    private val onRemove: (AttachmentPreviewItem) -> Unit
) : AttachmentPreviewAdapter.ViewHolder(binding.root) {

    private var currentItem: AttachmentPreviewItem? = null
    /**
     * Declared before init so it is set when the drawable builders in init read it; Kotlin runs
     * initializers and init blocks in declaration order.
     */
    private val colorFamily = colorFamilyProvider(itemView.context)

    init {
        binding.videoPlay.setImageDrawable(createPlayButtonDrawable())
        binding.thumbnail.setImageDrawable(createFrameDrawable())

        binding.closePreview.setOnClickListener(::notifyRemove)
        binding.retry.setOnClickListener(::notifyRetry)
    }

    override fun bind(item: AttachmentPreviewItem) {
        currentItem = item
        when (item) {
            is AttachmentPreviewItem.Gif -> {
                showPreviewOnly()
                resetOverlay()
                loadPreview { load(item.url) }
            }
            is AttachmentPreviewItem.Image -> {
                showPreviewOnly()
                loadPreview { load(item.fileUri) }
                updateUploadState(item.status)
            }
            is AttachmentPreviewItem.Video -> {
                binding.preview.visibility = View.VISIBLE
                binding.goLive.visibility = View.GONE
                binding.videoPlay.visibility = View.VISIBLE
                loadPreview { load(item.fileUri) }
                updateUploadState(item.status)
            }
            is AttachmentPreviewItem.LiveStream -> {
                // The overlay is reset because no upload state applies here; no preview is loaded.
                resetOverlay()
                binding.preview.visibility = View.GONE
                binding.goLive.visibility = View.VISIBLE
                binding.videoPlay.visibility = View.GONE
            }
            else -> throw UnsupportedOperationException("we don't support item of type ${item::class}")
        }
    }

    /**
     * The lambda chooses the source on the request manager; calling into() on the same view
     * replaces any earlier request for it, so a recycled tile does not get a stale image.
     */
    private fun loadPreview(previewLoader: RequestManager.() -> RequestBuilder<Drawable>) {
        val requestManager = Glide.with(itemView.context)
        requestManager.previewLoader().into(binding.preview)
    }

    private fun notifyRetry(view: View) {
        onRetry?.invoke()
    }

    private fun notifyRemove(view: View) {
        currentItem?.let(onRemove)
    }

    /**
     * Suppressed because the percent label is built by string concatenation rather than from a
     * resource.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUploadState(status: UploadFileStatus?) {
        // No status means no upload, so the overlay is hidden and the item can be removed.
        if (status == null) {
            resetOverlay()
            Timber.d("Not uploading")
        } else if (status.isComplete) {
            binding.overlay.visibility = View.GONE
            binding.closePreview.visibility = View.GONE
        } else if (status.isActive) {
            binding.overlay.visibility = View.VISIBLE
            binding.retry.visibility = View.GONE
            binding.closePreview.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
            // Progress 42.6 shows as "43%".
            binding.progress.text = "${status.progress.roundToInt()}%"
        } else if (status.isTerminated) {
            binding.overlay.visibility = View.VISIBLE
            binding.retry.visibility = View.VISIBLE
            binding.closePreview.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * Draws a 16dp circle filled with the background color, with a 1dp stroke in the tint color,
     * and stacks the tinted close icon on top. If the icon cannot be loaded, only the circle is
     * returned.
     */
    private fun createFrameDrawable(): Drawable {
        val context = itemView.context
        // Converts dp to pixels using the context's display density; at density 2.0, 16dp becomes
        // 32px.
        val density = Density(context)
        val border = DrawableBuilder()
            .solidColor(colorFamily.backgroundColor)
            .strokeWidth(with(density) { 1.dp.roundToPx() })
            .strokeColor(colorFamily.tintColor)
            .oval()
            .size(with(density) { 16.dp.roundToPx() })
            .build()

        val closeIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_close)?.also {
            DrawableCompat.setTint(it, colorFamily.tintColor)
        }

        val layers = LayerDrawableBuilder()
            .add(border)
        if (closeIcon != null) {
            layers.add(closeIcon)
        }
        return layers.build()
    }

    /**
     * Used for tiles with no upload state: no overlay, close button shown.
     */
    private fun resetOverlay() {
        binding.overlay.visibility = View.GONE
        binding.closePreview.visibility = View.VISIBLE
    }

    private fun showPreviewOnly() {
        binding.preview.visibility = View.VISIBLE
        binding.goLive.visibility = View.GONE
        binding.videoPlay.visibility = View.GONE
    }

    /**
     * A 32dp circle in the text color at reduced alpha, with the play icon tinted in the
     * background color on top. The icon is inset 4dp on each side, leaving it a 24dp area inside
     * the circle.
     */
    private fun createPlayButtonDrawable(): Drawable {
        val context = itemView.context
        val density = Density(context)
        val alpha: Int = 153 // 0.6 * 255
        // withAlpha replaces only the alpha of the color, and defaultColor turns the state list
        // back into a plain color int.
        val backgroundColor = ColorStateList.valueOf(colorFamily.textColor).withAlpha(alpha).defaultColor
        val background = DrawableBuilder()
            .solidColor(backgroundColor)
            .oval()
            .size(with(density) { 32.dp.roundToPx() })
            .build()

        val icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_play)?.also {
            DrawableCompat.setTint(it, colorFamily.backgroundColor)
        }

        val paddingPx = with(density) { 4.dp.roundToPx() }
        val layers = LayerDrawableBuilder()
            .add(background)
        if (icon != null) {
            layers.add(icon)
                .insetLeft(paddingPx)
                .insetTop(paddingPx)
                .insetRight(paddingPx)
                .insetBottom(paddingPx)
        }
        return layers.build()
    }
}

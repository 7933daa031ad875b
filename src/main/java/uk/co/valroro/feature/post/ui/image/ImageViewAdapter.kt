package uk.co.valroro.feature.post.ui.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import uk.co.valroro.domain.image.CustomOnTouchImageViewListener
import uk.co.valroro.feature.post.databinding.ActivityViewImageAdapterBinding
import uk.co.valroro.image.GlideImageDisplayer

/**
 * The pages of ImageViewActivity: one zoomable image per URL. Zoom changes go to the listener, so
 * the activity can hide its controls while an image is zoomed.
 */
class ImageViewAdapter(
    private val context: Context,
    private val listener: CustomOnTouchImageViewListener
) : PagerAdapter() {

    private var isVideo: Boolean = false
    private val urls = mutableListOf<String>()

    /**
     * Replaces the pages. Video previews show the still image with the play icon instead of the
     * zoomable image.
     */
    fun setImages(isVideo: Boolean, urls: List<String>) {
        this.isVideo = isVideo
        this.urls.clear()
        this.urls.addAll(urls)
    }

    override fun getCount(): Int = urls.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ActivityViewImageAdapterBinding.inflate(LayoutInflater.from(context), container, false)
        val url = urls[position]

        binding.captionText.isVisible = false
        binding.imageView.isVisible = isVideo
        binding.aspectImageView.isVisible = isVideo
        binding.touchImageView.isVisible = !isVideo

        if (isVideo) {
            GlideImageDisplayer.displayUrl(binding.aspectImageView, url)
        } else {
            GlideImageDisplayer.displayUrl(binding.touchImageView, url)
            binding.touchImageView.setOnTouchImageViewListener {
                listener.onZoomChanged(binding.touchImageView)
            }
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}

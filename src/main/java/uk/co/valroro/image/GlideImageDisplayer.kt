/*
 * Singleton of Glide helpers that load URLs into ImageViews with crop, placeholder and transition
 * options per use. Avatar paths use theme shapes keyed by PLACEHOLDER_TYPE as the fallback
 * drawable; displayImage uses a drawable resource instead. The object holds one bitmap-and-version
 * pair, shared by every caller, that displayImageWithCache reads before loading anything.
 */
package uk.co.valroro.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import timber.log.Timber
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.peekBestByRatioAndSpec
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.theme.widget.getThemeFromContext

object GlideImageDisplayer {
    /**
     * Each shape string is a key looked up with getShapeByKey on the context's theme.
     */
    enum class PLACEHOLDER_TYPE(val shape: String) {
        WALL("avatar_placeholder_wall"),
        POST("avatar_placeholder_post")
    }

    /**
     * Read with cachedBitmap by displayImageWithCache; both start empty, so that shortcut needs a
     * non-null bitmap stored under a matching version id.
     */
    private var cachedBitmapId: Long = 0
    private var cachedBitmap: Bitmap? = null

    fun clear(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }

    fun displayUrl(imageView: ImageView, url: String) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    fun displayAvatar(
        image: Image?,
        imageView: ImageView,
        type: PLACEHOLDER_TYPE = PLACEHOLDER_TYPE.POST
    ) {
        val shape = type.shape
        val placeholder = imageView.context.getThemeFromContext().getShapeByKey(shape)

        if (image == null) {
            imageView.setImageDrawable(placeholder)
        } else {
            // The callback gets the version chosen for the image; a null or blank baseUrl falls
            // back to the placeholder.
            imageView.peekBestByRatioAndSpec(image) { version ->
                val url = version.baseUrl
                if (url != null && url.isNotBlank()) {
                    // The failure callback holds the view weakly so a pending request doesn't keep
                    // a detached view alive.
                    val weakImageView = WeakReference(imageView)
                    val requestManager = Glide.with(imageView)
                    // Cancelling the view's earlier request first stops a slower, older load from
                    // replacing this one.
                    requestManager.clear(imageView)
                    requestManager
                        .load(url)
                        .error(placeholder)
                        .addActionListener { e, _, _, _ ->
                            weakImageView.get()?.setImageDrawable(placeholder)
                            Timber.e(e, "Failed to load image")
                        }
                        .apply(RequestOptions.circleCropTransform())
                        .transition(createDrawableTransitionOptions())
                        .into(imageView)
                } else {
                    imageView.setImageDrawable(placeholder)
                }
            }
        }
    }

    /**
     * configure runs after the built-in options, so callers can add to or override them before the
     * request starts.
     */
    fun displayImage(
        url: String?,
        imageView: ImageView,
        imageDisplayType: ImageDisplayType,
        placeholder: Int = R.drawable.b,
        configure: (RequestBuilder<Drawable>.() -> Unit) = {}
    ) {
        // Only ROUNDED_AVATAR adds RequestOptions.circleCropTransform().
        if (imageDisplayType == ImageDisplayType.ROUNDED_AVATAR) {
            Glide.with(imageView.context)
                .load(url)
                .placeholder(placeholder)
                .apply(RequestOptions.circleCropTransform())
                .transition(createDrawableTransitionOptions())
                .apply(configure)
                .into(imageView)
        } else {
            Glide.with(imageView.context)
                .load(url)
                .placeholder(placeholder)
                .transition(createDrawableTransitionOptions())
                .apply(configure)
                .into(imageView)
        }
    }

    /**
     * Returns the Glide target only when a load was started; a cached bitmap or missing url both
     * return null after setting the view directly.
     */
    fun displayImageWithCache(
        url: String?,
        imageView: ImageView,
        versionId: Long,
        type: PLACEHOLDER_TYPE
    ): ViewTarget<ImageView, Drawable>? {
        val shape = type.shape
        return if (versionId == cachedBitmapId && cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap)
            null
        } else if (!url.isNullOrEmpty()) {
            // Using the application context ties this request to the app's lifecycle rather than
            // to an activity's.
            Glide.with(imageView.context.applicationContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .transition(createDrawableTransitionOptions())
                .into(imageView)
        } else {
            imageView.setImageDrawable(imageView.context.getThemeFromContext().getShapeByKey(shape))
            null
        }
    }

    /**
     * The image is decoded at 32 by 32, cropped and blurred, and the transformed result is what
     * the disk cache keeps.
     */
    fun displayBlurred(url: String, image: ImageView) {
        Glide.with(image.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .centerCrop()
            .transform(CenterCrop(), BlurTransformation(image.context))
            .transition(createDrawableTransitionOptions())
            .override(32, 32)
            .into(image)
    }

    fun displayImageNoPlaceHolder(
        url: String,
        image: ImageView,
        width: Int,
        height: Int,
        transition: Boolean = true
    ) {
        // Reassigned because transition returns a new builder type, so the crossfade is only added
        // when asked for.
        var builder = Glide.with(image.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        if (transition) {
            builder = builder.transition(createDrawableTransitionOptions())
        }

        builder.centerCrop()
            .override(width, height)
            .into(image)
    }
}

/*
 * String extensions that load an SVG model through the String-to-Picture path registered in
 * DiscipleGlideModule. The result is either shown in an ImageView or handed to a callback.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads this string as the SVG model and shows the result in image as a PictureDrawable. size is
 * passed as the SvgDrawableTranscoder tint option.
 */
fun String.loadSvgInto(
    context: Context,
    size: Int,
    image: ImageView,
    onResourceReady: () -> Unit = {},
    onLoadFailed: () -> Unit = {}
) {
    // The image is set inside the listener rather than through into(), because the request is only
    // preloaded and has no view target.
    val builder = Glide.with(context)
        .`as`(Picture::class.java)
        .set(SvgDrawableTranscoder.tintOption, size)
        .listener(object : RequestListener<Picture> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Picture>, isFirstResource: Boolean): Boolean {
                onLoadFailed.invoke()
                return false
            }

            override fun onResourceReady(resource: Picture, model: Any, target: Target<Picture>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // Wrapping the Picture in a PictureDrawable lets the ImageView draw it. The
                // caller's onResourceReady runs only after the drawable is set.
                image.setImageDrawable(PictureDrawable(resource))
                onResourceReady.invoke()
                return false
            }
        })
        .load(this)
    // Preload at the original size
    builder.preload()
}

/**
 * Works like loadSvgInto but hands the decoded Picture to readyCallback, or null when the load
 * fails, so callers must handle both outcomes.
 */
fun String.preloadSvg(context: Context, size: Int, readyCallback: (Picture?) -> Unit) {
    val builder = Glide.with(context)
        .`as`(Picture::class.java)
        .set(SvgDrawableTranscoder.tintOption, size)
        .listener(object : RequestListener<Picture> {
            override fun onResourceReady(resource: Picture, model: Any, target: Target<Picture>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                readyCallback.invoke(resource)
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Picture>, isFirstResource: Boolean): Boolean {
                readyCallback.invoke(null)
                return false
            }
        })
        .load(this)
    // Preload at the original size
    builder.preload()
}

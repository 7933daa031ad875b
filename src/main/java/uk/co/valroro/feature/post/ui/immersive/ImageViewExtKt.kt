/*
 * Loads a post image into an ImageView with Glide while a separate loading view is shown, and
 * hides that loading view once the request either fails or delivers a drawable. bindImage picks an
 * image version through ImageExt using the window height. It then makes the loader visible and
 * wires both Glide listeners to the private hide helpers through one weak reference.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import java.lang.ref.WeakReference
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.image.addActionListener
import uk.co.valroro.image.addReadyListener
import uk.co.valroro.lib.view.WindowExt

/**
 * Hides the progress bar or the default image when the image is not ready and failed to load
 */
private fun hideViewOnFailure(
    reference: WeakReference<View>,
    e: GlideException?,
    model: Any?,
    target: Target<Drawable>,
    isFirstResource: Boolean
) {
    // The weak reference keeps the request from holding the loading view alive; if the view was
    // already collected, nothing happens.
    reference.get()?.apply {
        visibility = View.GONE
    }
}

/**
 * Hides the loading view as soon as a drawable is delivered, whatever its data source.
 */
private fun hideViewOnReady(
    reference: WeakReference<View>,
    drawable: Drawable?,
    model: Any,
    target: Target<Drawable>,
    dataSource: DataSource,
    isFirstResource: Boolean
) {
    reference.get()?.apply {
        visibility = View.GONE
    }
}

/**
 * A null image, or no matching version, returns before the loader is shown and before Glide is
 * called, so the ImageView is left unchanged.
 */
fun ImageView.bindImage(image: Image?, loadingView: View) {
    val baseUrl = image
        ?.let { img ->
            ImageExt.findVersionForWidth(
                img,
                context,
                WindowExt.windowSize(context).y.toFloat()
            )
        }
        ?: return

    loadingView.visibility = View.VISIBLE
    val loadingViewWeakReference = WeakReference(loadingView)

    // Decodes at the chosen version's own width and height and caches only the decoded resource on
    // disk.
    Glide.with(context)
        .load(baseUrl.baseUrl)
        .addActionListener { e, model, target, isFirstResource ->
            hideViewOnFailure(loadingViewWeakReference, e, model, target, isFirstResource)
        }
        .addReadyListener { resource, model, target, dataSource, isFirstResource ->
            hideViewOnReady(
                loadingViewWeakReference, resource, model, target, dataSource, isFirstResource
            )
        }
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .override(baseUrl.width, baseUrl.height)
        .into(this)
}

/*
 * Chooses an image version for this ImageView's measured size and passes it to load, waiting for
 * the next layout if the view is not yet measured or laid out.
 */
@file:JvmName("ImageViewExtKt")

package uk.co.valroro.disciple.core.kernel.model.value

import android.view.View
import android.widget.ImageView
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

fun ImageView.peekBestByRatioAndSpec(image: Image, load: ((bestFitImageVersion: ImageVersion) -> Unit)) {
    when {
        measuredWidth != 0 && measuredHeight != 0 -> {
            // A null result skips load.
            image.findVersionFitting(measuredWidth.toFloat(), measuredHeight.toFloat())?.let(load)
        }
        // This branch runs only when a measured dimension is zero, so zero reaches findVersionFitting.
        isLaidOut && !isLayoutRequested -> {
            image.findVersionFitting(measuredWidth.toFloat(), measuredHeight.toFloat())?.let(load)

        }
        else -> {
            // The listener removes itself on its first call, so load runs at most once, and it
            // reads the ImageView's own measured size rather than the bounds passed to the
            // callback.
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)

                    val bestFitImageVersion = image.findVersionFitting(measuredWidth.toFloat(), measuredHeight.toFloat())
                    bestFitImageVersion?.let(load)
                }
            })

        }
    }
}

@file:JvmName("ImageViewExtKt")

package uk.co.valroro.disciple.core.kernel.model.value

import android.view.View
import android.widget.ImageView
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

fun ImageView.peekBestByRatioAndSpec(image: Image, load: ((bestFitImageVersion: ImageVersion) -> Unit)) {
    when {
        measuredWidth != 0 && measuredHeight != 0 -> {
            load(image.b(measuredWidth, measuredHeight))
        }
        // This branch runs only when a measured dimension is zero, so zero reaches `b`.
        isLaidOut && !isLayoutRequested -> {
            load(image.b(measuredWidth, measuredHeight))

        }
        else -> {
            // Not yet laid out: wait for the next layout pass. The listener removes itself first
            // so it fires only once. It reads the receiver's measured size, not the new bounds.
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)

                    val bestFitImageVersion = image.b(measuredWidth, measuredHeight)
                    load(bestFitImageVersion)
                }
            })

        }
    }
}

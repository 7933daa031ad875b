/*
 * Sizes an image view so its height follows its width, using the drawable's own proportions when a
 * drawable is set and aspectRatio otherwise. In both cases the result is capped by maxHeight when
 * one is given. The width spec is passed through unchanged and the height spec is forced to
 * EXACTLY. With no drawable and no positive ratio, measuring falls back to the default behaviour.
 */
package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Width divided by height, used only while no drawable is set; zero or a negative value turns
     * it off.
     */
    var aspectRatio = 0f
    /**
     * Upper limit in pixels for the computed height; null means no limit.
     */
    var maxHeight: Int? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = this.drawable
        if (drawable != null) {
            val imageWidth = drawable!!.intrinsicWidth.toFloat()
            val imageHeight = drawable!!.intrinsicHeight.toFloat()
            // Example: a spec width of 1080 and a 540x300 drawable give a scale of 2 and a height
            // of 600, or 500 if maxHeight is 500.
            val scaleFactor = MeasureSpec.getSize(widthMeasureSpec).toFloat() / imageWidth
            // A zero spec width, or a drawable reporting intrinsic width -1, lands in the else
            // branch, which uses maxHeight or 0.
            if (scaleFactor > 0) {
                val adjustedHeight = (scaleFactor * imageHeight).toInt()
                val height = maxHeight?.let {minOf(adjustedHeight, maxHeight!!)} ?: adjustedHeight
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        height,
                        MeasureSpec.EXACTLY
                    )
                )
            } else
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        maxHeight ?: 0,
                        MeasureSpec.EXACTLY
                    )
                )
        } else if (aspectRatio > 0) {
            // Example: a width of 900 with aspectRatio 1.5 gives a height of 600.
            val adjustedHeight = (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).toInt()
            val height = maxHeight?.let { minOf(adjustedHeight, maxHeight!!) } ?: adjustedHeight
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    height,
                    MeasureSpec.EXACTLY
                )
            )
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

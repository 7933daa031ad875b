/*
 * Scales the drawable to cover the view's measured size and centres it horizontally.
 * verticalCropMode picks which band of the image stays visible vertically. The matrix is rebuilt
 * after layout, on size change and before each frame change. Changing verticalCropMode does not
 * rebuild it on its own; updateCropMatrix must be called afterwards.
 */
package uk.co.valroro.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CroppedImage(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : AppCompatImageView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Compared against the companion constants; any value other than bottom or centre leaves the
     * top of the image showing.
     */
    var verticalCropMode = CROP_BOTTOM

    companion object {

        private const val CROP_BOTTOM = 0
        private const val CROP_CENTER = 1
        private const val CROP_TOP = 2

        /**
         * These getters expose the private constants so callers can assign verticalCropMode.
         */
        fun getCropCenter(): Int = CROP_CENTER

        fun getCropTop(): Int = CROP_TOP

        fun getCropBottom(): Int = CROP_BOTTOM
    }

    init {
        scaleType = ScaleType.MATRIX
    }

    fun updateCropMatrix() {
        // With no drawable, the current image matrix is left untouched.
        val drawable = drawable ?: return
        val matrix = Matrix()
        matrix.reset()

        val dWidth = measuredWidth.toFloat()
        val dHeight = measuredHeight.toFloat()
        val iWidth = drawable.intrinsicWidth.toFloat()
        val iHeight = drawable.intrinsicHeight.toFloat()
        val rWidth: Float
        val rHeight: Float
        // Skipped before measurement and for drawables without an intrinsic width.
        if (dWidth > 0 && iWidth > 0) {
            // Scale the image and add translation if needed
            val sx = dWidth / iWidth
            val sy = dHeight / iHeight
            // Takes the larger of the two scales so the image covers the view. Example: a 1000x500
            // view with a 500x500 image uses sx 2 and gives 1000x1000; ty is -500 for bottom, -250
            // for centre and 0 for top.
            val scale = if (dWidth / dHeight > iWidth / iHeight) sx else sy
            rWidth = iWidth * scale
            rHeight = iHeight * scale
            var ty = 0f
            // Shifts left by half the horizontal overflow, which is zero when the width fits
            // exactly.
            val tx: Float = -(rWidth - dWidth) / 2f
            if (verticalCropMode == CROP_BOTTOM) {
                ty = -(rHeight - dHeight)
            } else if (verticalCropMode == CROP_CENTER) {
                ty = -((rHeight - dHeight) / 2f)
            }
            matrix.setScale(scale, scale)
            matrix.postTranslate(tx, ty)
            imageMatrix = matrix
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateCropMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCropMatrix()
    }

    /**
     * Uses the measured size, which the measure pass has already updated before the frame is set.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        updateCropMatrix()
        return super.setFrame(l, t, r, b)
    }
}

/*
 * Shows the drawable scaled just enough to cover the padded content area, and crops the overflow.
 * Two fractions choose which part of the image stays in view. The matrix is rebuilt on every size
 * change and before every frame change. setPercents only stores the fractions, so they take effect
 * at the next rebuild.
 */
package uk.co.valroro.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CropImageView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initScaleType()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initScaleType()
    }

    constructor(context: Context) : super(context, null) {
        initScaleType()
    }

    /**
     * Share of the horizontal overflow hidden on the left: 0 shows the left edge, 0.5 the centre
     * and 1 the right edge; mHeightPercent does the same vertically.
     */
    internal var mWidthPercent = 0f
    internal var mHeightPercent = 0f

    private fun updateCropMatrix() {

        val currentMatrix = imageMatrix
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val drawableWidth = drawable?.intrinsicWidth?.toFloat() ?: 0f
        val drawableHeight = drawable?.intrinsicHeight?.toFloat() ?: 0f

        val scale: Float

        // When the drawable is relatively wider than the view, it is scaled to the view height and
        // overflows horizontally; otherwise it is scaled to the width.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = viewHeight / drawableHeight
        } else {
            scale = viewWidth / drawableWidth
        }
        // Example: a 2000x1000 drawable in a 1000x1000 view gives scale 1 and 1000 units of
        // overflow, so a fraction of 0.5 makes dx 500.
        val dx = (drawableWidth - viewWidth / scale) * mWidthPercent
        val dy = (drawableHeight - viewHeight / scale) * mHeightPercent

        // Maps the visible part of the drawable onto the content area; both rectangles have the
        // same proportions, so FILL does not distort the image.
        currentMatrix.setRectToRect(
            RectF(dx, dy, (dx + (viewWidth / scale)),
                (dy + (viewHeight / scale))),
            RectF(0F, 0F, viewWidth, viewHeight),
            Matrix.ScaleToFit.FILL)
        imageMatrix = currentMatrix
    }

    private fun initScaleType() {
        // MATRIX is required, or imageMatrix is ignored when drawing.
        scaleType = ScaleType.MATRIX
    }


    fun setPercents(widthPercent: Float, heightPercent: Float) {
        this.mWidthPercent = widthPercent
        this.mHeightPercent = heightPercent
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCropMatrix()
    }

    /**
     * This runs before super.setFrame, so it still sees the old size; onSizeChanged rebuilds the
     * matrix with the new one.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        updateCropMatrix()
        return super.setFrame(l, t, r, b)
    }

}

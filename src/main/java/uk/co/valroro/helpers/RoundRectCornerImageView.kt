/*
 * Image view whose drawing is clipped to a rectangle with rounded corners covering its whole
 * current size; the clip path is made once and refilled on every draw.
 */
package uk.co.valroro.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundRectCornerImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {
    private var clipPath: Path? = null
    /**
     * Radius in pixels, used for both the x and y corner curve.
     */
    private val cornerRadius = 18f

    init {
        initPath()
    }

    private fun initPath() {
        clipPath = Path()
    }

    /**
     * The path is rebuilt from the current width and height on each draw so it follows size
     * changes, and the clip is set before super.onDraw so the image is drawn inside it.
     */
    override fun onDraw(canvas: Canvas) {
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath?.let { clipPath ->
            clipPath.reset()
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}

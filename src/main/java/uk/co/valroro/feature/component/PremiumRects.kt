/*
 * Computes a centred content rectangle and a badge rectangle inside it from a content size.
 */
package uk.co.valroro.feature.component

import android.graphics.Rect
import kotlin.math.roundToInt

class PremiumRects(private val contentWidth: Int, private val contentHeight: Int) {
    private companion object {
        const val contentWidthRatio = 0.66f
        const val contentHeightRatio = 0.8f
        const val badgeWidthRatio = 0.3f
        const val badgeHeightRatio = 0.3f
    }

    /**
     * The badge is 30 percent of the full content width and height, centred horizontally on the
     * content rectangle.
     */
    private fun computeBadgeRect(contentRect: Rect): Rect {
        val w = contentWidth * badgeWidthRatio
        val h = contentHeight * badgeHeightRatio
        val cx = contentRect.left + contentRect.width() / 2
        val cy = contentRect.width() / 2
        val l = cx - w / 2
        val t = cy - h / 2
        val r = l + w
        val b = t + h
        return Rect(l.roundToInt(), t.roundToInt(), r.roundToInt(), b.roundToInt())
    }

    fun getBadgeRect(): Rect {
        return computeBadgeRect(getContentRect())
    }

    /**
     * Takes 66 percent of the width, centred, and 80 percent of the height from the top. For 100
     * by 100 this gives Rect(17, 0, 83, 80).
     */
    fun getContentRect(): Rect {
        val w = contentWidth * contentWidthRatio
        val h = contentHeight * contentHeightRatio
        val left = (contentWidth - w) / 2f

        return Rect(left.roundToInt(), 0, (left + w).roundToInt(), h.roundToInt())
    }
}

/*
 * Measures the children one by one and packs them into lines with LineDefinition. It then stacks
 * only the first maxLines lines to size itself, and onLayout places children from the lines kept
 * by the last onMeasure. Setting maxLines requests a new layout, so measuring runs again before
 * the cut-off changes on screen. After every measure, hasMoreLines tells whether lines were cut
 * off. Hidden lines still hold their children but lay them out at zero size.
 */
package uk.co.valroro.view.flowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.math.max
import kotlin.math.min

/**
 * Lays its children out left to right, wrapping to a new line when a child no longer fits, and
 * shows at most maxLines lines (-1 shows all). hasMoreLines tells whether some lines are hidden.
 */
open class MaxLinesFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Read from the XML attributes; only its singleLine flag and lineSpacing are used here.
     */
    private val config = LayoutConfiguration(context, attrs)

    /**
     * Filled by onMeasure and read by onLayout, so both agree on which child sits on which line.
     */
    private val lines = ArrayList<LineDefinition>()

    private val moreLines = MutableLiveData(false)

    val hasMoreLines: LiveData<Boolean> = moreLines

    /**
     * Any negative value shows every line; 0 shows none and reports more lines whenever a visible
     * child exists.
     */
    var maxLines: Int = -1
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit the line length is Int.MAX_VALUE; otherwise it is the given width
        // minus horizontal padding.
        val maxLength = if (widthMode == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        }

        lines.clear()
        var line = LineDefinition(maxLength)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            // Each child is measured against the full parent spec, not against the room left on
            // the current line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as LayoutParams
            lp.length = child.measuredWidth
            lp.thickness = child.measuredHeight
            // A child wider than the line still gets a line of its own.
            if (line.children.isNotEmpty() && !config.singleLine && !line.canFit(child)) {
                lines.add(line)
                line = LineDefinition(maxLength)
            }
            line.addChild(child)
        }
        if (line.children.isNotEmpty()) {
            lines.add(line)
        }

        // Example: five lines with maxLines 2 give shownLines 2, and hasMoreLines becomes true.
        val shownLines = if (maxLines < 0) lines.size else min(maxLines, lines.size)
        val lineSpacing = config.lineSpacing.toInt()
        var crossSize = 0
        var usedLength = 0
        for (index in lines.indices) {
            val current = lines[index]
            if (index < shownLines) {
                current.crossStart = crossSize
                crossSize += current.maxCrossSize
                current.crossEnd = crossSize
                // Spacing goes only between shown lines: heights 40 and 50 with spacing 8 give
                // crossSize 98.
                if (index < shownLines - 1) {
                    crossSize += lineSpacing
                }
                // Width comes only from shown lines, so a wide hidden line never widens the
                // layout.
                usedLength = max(usedLength, current.usedLength)
            }
        }
        // Setting the value only on change keeps observers from being notified on every measure
        // pass.
        if (moreLines.value != lines.size > shownLines) {
            moreLines.value = lines.size > shownLines
        }

        // resolveSize keeps the content size under UNSPECIFIED, caps it under AT_MOST and uses the
        // spec size under EXACTLY.
        val width = resolveSize(usedLength + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(crossSize + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(max(width, suggestedMinimumWidth), max(height, suggestedMinimumHeight))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val shownLines = if (maxLines < 0) lines.size else min(maxLines, lines.size)
        for (index in lines.indices) {
            val line = lines[index]
            var x = paddingLeft
            for (child in line.children) {
                val lp = child.layoutParams as LayoutParams
                if (index >= shownLines) {
                    // Lines past maxLines are laid out empty, so they take no room on screen.
                    child.layout(0, 0, 0, 0)
                    continue
                }
                // Children sit at the top of their line, offset by their top and left margins; x
                // advances by the width plus both margins.
                val left = x + lp.leftMargin
                val top = paddingTop + line.crossStart + lp.topMargin
                child.layout(left, top, left + lp.length, top + lp.thickness)
                x += lp.length + lp.spacingLength()
            }
        }
    }

    /**
     * Makes the casts to LayoutParams in onMeasure and onLayout hold; other params are converted
     * through generateLayoutParams.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams =
        LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams =
        if (p is MarginLayoutParams) LayoutParams(p) else LayoutParams(p)

    /**
     * length and thickness are the child's measured width and height along and across the line;
     * the spacings are its margins.
     */
    class LayoutParams : MarginLayoutParams {
        var length = 0
        var thickness = 0

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams?) : super(source)

        fun spacingLength(): Int = leftMargin + rightMargin

        fun spacingThickness(): Int = topMargin + bottomMargin
    }
}

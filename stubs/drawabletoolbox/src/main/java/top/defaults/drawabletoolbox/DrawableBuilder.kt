// Stand-in for the drawabletoolbox library (top.defaults.drawabletoolbox), which is not served by
// Maven Central: builds GradientDrawable shapes, with state colours and an optional ripple, from
// the calls the app makes.
package top.defaults.drawabletoolbox

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var solidColor: Int? = null
    private var solidColorPressed: Int? = null
    private var solidColorDisabled: Int? = null
    private var solidColorSelected: Int? = null
    private var strokeColor: Int? = null
    private var strokeColorPressed: Int? = null
    private var strokeColorDisabled: Int? = null
    private var strokeColorSelected: Int? = null
    private var strokeWidth = 0
    private var dashWidth = 0f
    private var dashGap = 0f
    private var cornerRadius = 0
    private var cornerRadii: FloatArray? = null
    private var width = -1
    private var height = -1
    private var ripple = false
    private var rippleColor = 0x1F000000

    fun shape(shape: Int) = apply { this.shape = shape }
    fun rectangle() = shape(GradientDrawable.RECTANGLE)
    fun oval() = shape(GradientDrawable.OVAL)
    fun line() = shape(GradientDrawable.LINE)
    fun ring() = shape(GradientDrawable.RING)

    fun solidColor(color: Int) = apply { solidColor = color }
    fun solidColorPressed(color: Int?) = apply { solidColorPressed = color }
    fun solidColorDisabled(color: Int?) = apply { solidColorDisabled = color }
    fun solidColorSelected(color: Int?) = apply { solidColorSelected = color }

    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun strokeColorPressed(color: Int?) = apply { strokeColorPressed = color }
    fun strokeColorDisabled(color: Int?) = apply { strokeColorDisabled = color }
    fun strokeColorSelected(color: Int?) = apply { strokeColorSelected = color }
    fun strokeWidth(width: Int) = apply { strokeWidth = width }
    fun dashWidth(width: Int) = apply { dashWidth = width.toFloat() }
    fun dashGap(gap: Int) = apply { dashGap = gap.toFloat() }

    fun cornerRadius(radius: Int) = apply { cornerRadius = radius; cornerRadii = null }
    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        cornerRadii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat()
        )
    }

    fun width(width: Int) = apply { this.width = width }
    fun height(height: Int) = apply { this.height = height }
    fun size(size: Int) = apply { width = size; height = size }

    fun ripple(ripple: Boolean = true) = apply { this.ripple = ripple }
    fun rippleColor(color: Int) = apply { rippleColor = color }

    fun build(): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        drawable.setSize(width, height)
        cornerRadii?.let { drawable.cornerRadii = it } ?: run { drawable.cornerRadius = cornerRadius.toFloat() }
        stateColors(solidColor, solidColorPressed, solidColorDisabled, solidColorSelected)?.let { drawable.color = it }
        stateColors(strokeColor, strokeColorPressed, strokeColorDisabled, strokeColorSelected)?.let {
            drawable.setStroke(strokeWidth, it, dashWidth, dashGap)
        }
        if (!ripple) return drawable
        val mask = GradientDrawable().apply {
            shape = this@DrawableBuilder.shape
            cornerRadii?.let { cornerRadii = it } ?: run { cornerRadius = this@DrawableBuilder.cornerRadius.toFloat() }
            setColor(0xFFFFFFFF.toInt())
        }
        return RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, mask)
    }

    private fun stateColors(normal: Int?, pressed: Int?, disabled: Int?, selected: Int?): ColorStateList? {
        if (normal == null && pressed == null && disabled == null && selected == null) return null
        val states = mutableListOf<IntArray>()
        val colors = mutableListOf<Int>()
        disabled?.let { states.add(intArrayOf(-android.R.attr.state_enabled)); colors.add(it) }
        pressed?.let { states.add(intArrayOf(android.R.attr.state_pressed)); colors.add(it) }
        selected?.let { states.add(intArrayOf(android.R.attr.state_selected)); colors.add(it) }
        states.add(intArrayOf())
        colors.add(normal ?: 0)
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }
}

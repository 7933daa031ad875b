/*
 * Reads the FlowLayout styled attributes by index into mutable layout options. Each value goes
 * through its property setter, so the clamps apply both to inflated values and to later changes.
 */
package uk.co.valroro.view.flowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import org.apmem.tools.layouts.R
import kotlin.math.max

class LayoutConfiguration(context: Context, attrs: AttributeSet?) {
    // 1 is kept, any other value falls back to 0
    var horizontalAlignment: Int = 0
        set(value) { field = if (value != 1) 0 else value }
    var lineSpacing: Float = 0f
        set(value) { field = max(0f, value) }
    var singleLine = false
    var gravity = Gravity.TOP or Gravity.LEFT
    // 1 is kept, any other value falls back to 0
    var verticalAlignment: Int = 0
        set(value){ field = if (value != 1) 0 else value }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout)
        try {
            horizontalAlignment = a.getInteger(1, 0)
            singleLine = a.getBoolean(2, false)
            lineSpacing = a.getFloat(6, 0f)
            // If the attribute is absent, gravity becomes NO_GRAVITY, which replaces the TOP or
            // LEFT initial value.
            gravity = a.getInteger(0, Gravity.NO_GRAVITY)
            verticalAlignment = a.getInteger(4, 0)
        } finally {
            // Recycling in finally releases the TypedArray even if one of the reads throws.
            a.recycle()
        }
    }
}

/*
 * A card view that measures normally through DMaterialCardView and then forces both sides to the
 * larger measured side. The three constructors pass straight through to the superclass.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet

/**
 * A DMaterialCardView measured square, like DSquareTextView: the larger measured side is used for
 * both.
 */
class DSquareMaterialCardView : DMaterialCardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Worked example: a measured 300 by 200 becomes 300 by 300, even when the parent's height
        // spec allowed only 200.
        val dimension = if (measuredWidth > measuredHeight) measuredWidth else measuredHeight
        setMeasuredDimension(dimension, dimension)
    }
}

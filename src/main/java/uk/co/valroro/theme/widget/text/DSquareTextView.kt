/*
 * A DTextView that squares its measured size after normal measurement.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.util.AttributeSet

class DSquareTextView : DTextView
{
    constructor(context: Context) : super(context)
    {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    {
        initAttributes(attrs)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Square the view using its larger side
        val dimension = if (measuredWidth > measuredHeight) measuredWidth else measuredHeight
        // A 120 by 80 measurement becomes 120 by 120, which can be larger than the parent offered.
        setMeasuredDimension(dimension, dimension)
    }
}

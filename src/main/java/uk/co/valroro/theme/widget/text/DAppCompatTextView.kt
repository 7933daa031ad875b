/*
 * An AppCompatTextView that reads its own styleable set when inflated and hands each styled value
 * to a shared apply helper. Both inflation constructors go through initAttributes, which opens the
 * styled attributes and calls the public readAttributes, so other code can push the same set onto
 * an existing view.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import uk.co.valroro.lib.legacy.theme.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyCompoundDrawableTint
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.withStyledAttributes

class DAppCompatTextView : AppCompatTextView
{
    companion object
    {
        // Only forwards to applyAttributes, so a caller holding its own TypedArray for this
        // styleable can restyle a view without building a new one.
        fun readAttributes(view: DAppCompatTextView, typedArray: TypedArray)
        {
            applyAttributes(view, typedArray)
        }

        private fun applyAttributes(view: DAppCompatTextView, a: TypedArray)
        {
            a.applyTextColor(view, R.styleable.DAppCompatTextView_textColor)
            a.applyBackgroundColor(view, R.styleable.DAppCompatTextView_backgroundColor)
            a.applyBackgroundTintList(view, R.styleable.DAppCompatTextView_backgroundTint)
            a.applyCompoundDrawableTint(view, R.styleable.DAppCompatTextView_drawableTint)
            a.applyBackgroundDrawable(view, R.styleable.DAppCompatTextView_backgroundDrawable)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    {
        initAttributes(attrs)
    }

    // Passes null attributes and skips initAttributes, so a view built in code gets none of the
    // styled values.
    constructor(context: Context) : super(context, null)

    private fun initAttributes(attrs: AttributeSet?)
    {
        context.withStyledAttributes(attrs, R.styleable.DAppCompatTextView) { readAttributes(this, it) }
    }
}

/*
 * An AppCompatEditText whose inflation constructors read its styleable set and pass text, hint,
 * background and alpha values to shared apply helpers through the public readAttributes.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import uk.co.valroro.lib.legacy.theme.R
import uk.co.valroro.theme.widget.applyAlpha
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTint
import uk.co.valroro.theme.widget.applyHintTextColor
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.withStyledAttributes

class DEditText : AppCompatEditText
{
    companion object
    {
        fun readAttributes(text: DEditText, typedArray: TypedArray)
        {
            applyAttributes(text, typedArray)
        }

        // Each helper receives the array and a single styleable index, and the five calls run in a
        // fixed order: text colors first, then background, tint and alpha.
        private fun applyAttributes(editText: DEditText, a: TypedArray)
        {
            a.applyTextColor(editText, R.styleable.DEditText_textColor)
            a.applyHintTextColor(editText, R.styleable.DEditText_hintTextColor)
            a.applyBackgroundDrawable(editText, R.styleable.DEditText_backgroundDrawable)

            a.applyBackgroundTint(editText, R.styleable.DEditText_backgroundTint)

            a.applyAlpha(editText, R.styleable.DEditText_alpha)
        }
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        initAttributes(attrs)
    }

    // defStyle goes only to the superclass; the styled read in initAttributes uses attrs alone.
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    {
        initAttributes(attrs)
    }

    // Code-built instances pass null attributes and skip initAttributes entirely.
    constructor(context: Context) : super(context, null)

    private fun initAttributes(attrs: AttributeSet?)
    {
        context.withStyledAttributes(attrs, R.styleable.DEditText) { readAttributes(this, it) }
    }
}

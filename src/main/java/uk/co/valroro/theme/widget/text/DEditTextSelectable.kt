/*
 * An EditTextSelectable that applies styled text, background and tint values through shared
 * helpers and then resolves its hint color itself. The hint attribute is read as a string and
 * takes one of two routes: values that look like a color or a resource become a color state list,
 * and anything else is parsed as an integer id and looked up in the theme found from the view. The
 * context-only constructor applies nothing.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import uk.co.valroro.lib.legacy.theme.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyCompoundDrawableTint
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.getThemeFromView
import uk.co.valroro.theme.widget.withStyledAttributes
import uk.co.valroro.view.EditTextSelectable

class DEditTextSelectable : EditTextSelectable
{
    companion object
    {
        fun readAttributes(text: DEditTextSelectable, typedArray: TypedArray)
        {
            applyAttributes(text, typedArray)
        }

        private fun applyAttributes(editText: DEditTextSelectable, a: TypedArray)
        {
            a.applyTextColor(editText, R.styleable.DEditTextSelectable_textColor)

            a.applyBackgroundColor(editText, R.styleable.DEditTextSelectable_backgroundColor)
            a.applyCompoundDrawableTint(editText, R.styleable.DEditTextSelectable_drawableTint)
            a.applyBackgroundDrawable(editText, R.styleable.DEditTextSelectable_backgroundDrawable)

            // When the attribute is absent, the hint color is left as it was.
            if (a.hasValue(R.styleable.DEditTextSelectable_hintTextColor))
            {
                val hintTextColor = a.getString(R.styleable.DEditTextSelectable_hintTextColor)!!
                hintTextColor.let { color ->
                    // Hex and resource values are read as colors, plain numbers are looked up in the view's theme
                    when
                    {
                        // For example, "#FF0000" passes the first test, a reference whose peeked
                        // value is a string with a nonzero resource id passes the third, and "12"
                        // passes none and falls to the theme branch.
                        color.startsWith("#") || color.startsWith("@") ||
                            a.peekValue(R.styleable.DEditTextSelectable_hintTextColor)
                                ?.let { it.type == TypedValue.TYPE_STRING && it.resourceId != 0 } == true ->
                        {
                            val color = a.getColorStateList(R.styleable.DEditTextSelectable_hintTextColor)!!
                            // Only the state list's default color is used, so any per-state hint
                            // colors in it are dropped.
                            editText.setHintTextColor(color.defaultColor)
                        }
                        else ->
                        {
                            // Here the string must parse as an integer; "12" becomes id 12 for the
                            // theme's color lookup.
                            editText.setHintTextColor(editText.getThemeFromView().getColorValueById(Integer.parseInt(color)))
                        }
                    }
                }
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?)
    {
        context.withStyledAttributes(attrs, R.styleable.DEditTextSelectable) { readAttributes(this, it) }
    }
}

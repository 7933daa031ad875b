/*
 * An open AppCompatTextView that applies its styleable set through shared helpers when inflated.
 * It also tints its compound drawables to the text color whenever they are set with intrinsic
 * bounds. initAttributes is public so subclasses can call it, and readAttributes lets other code
 * apply the same set to an existing view.
 */
package uk.co.valroro.theme.widget.text

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import uk.co.valroro.lib.legacy.theme.R
import uk.co.valroro.theme.widget.applyAlpha
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyCompoundDrawableTint
import uk.co.valroro.theme.widget.applyLinkTextColor
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.applyTextColorLookup
import uk.co.valroro.theme.widget.withStyledAttributes

open class DTextView : AppCompatTextView
{
    companion object
    {
        fun readAttributes(view: DTextView, typedArray: TypedArray)
        {
            applyAttributes(view, typedArray)
        }

        // The eight helpers run in order, each given the array and one styleable index; the text
        // color lookup comes after the plain text color, and tint and alpha come last.
        private fun applyAttributes(view: DTextView, a: TypedArray)
        {
            a.applyTextColor(view, R.styleable.DTextView_textColor)
            a.applyLinkTextColor(view, R.styleable.DTextView_linkTextColor)

            a.applyBackgroundColor(view, R.styleable.DTextView_backgroundColor)
            a.applyCompoundDrawableTint(view, R.styleable.DTextView_drawableTint)
            a.applyBackgroundDrawable(view, R.styleable.DTextView_backgroundDrawable)

            a.applyTextColorLookup(view, R.styleable.DTextView_textColorLookup)
            a.applyBackgroundTintList(view, R.styleable.DTextView_backgroundTint)
            a.applyAlpha(view, R.styleable.DTextView_alpha)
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

    // Builds with null attributes and never calls initAttributes, so no styled values apply.
    constructor(context: Context) : super(context, null)

    fun initAttributes(attrs: AttributeSet?)
    {
        context.withStyledAttributes(attrs, R.styleable.DTextView) { readAttributes(this, it) }
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?)
    {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        // Tint the compound drawables with the current text color
        val color = currentTextColor
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        // compoundDrawables has four slots: left, top, right and bottom. One filter instance is
        // shared by every non-null slot, and SRC_IN keeps each drawable's shape while replacing
        // its color.
        for (i in 0..3)
        {
            val drawable = compoundDrawables[i]
            drawable?.colorFilter = porterDuffColorFilter
        }
    }
}

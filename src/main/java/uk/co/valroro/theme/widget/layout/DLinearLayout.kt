/*
 * Open LinearLayout subclass that applies a themed background colour, a background tint and a
 * background drawable from the DLinearLayout styleable. Subclasses get this behaviour through the
 * constructors that take attributes. Because initFromAttributes is private, subclasses cannot call
 * it again or override it.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyThemedBackgroundColor
import uk.co.valroro.theme.widget.withStyledAttributes

open class DLinearLayout : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DLinearLayout,
                block = {
                    with(it) {
                        // Inside with(it) the TypedArray is the receiver, so the view must be
                        // named as this@DLinearLayout; a plain this would be the array.
                        applyThemedBackgroundColor(
                                this@DLinearLayout,
                                ThemeResources.styleable.DLinearLayout_backgroundColor,
                                ThemeResources.styleable.DLinearLayout_backgroundColorTheme)
                        applyBackgroundTintList(this@DLinearLayout, ThemeResources.styleable.DLinearLayout_backgroundTint)
                        // The drawable is applied after the themed colour and tint helpers.
                        applyBackgroundDrawable(this@DLinearLayout, ThemeResources.styleable.DLinearLayout_backgroundDrawable)
                    }
                }
        )
    }
}

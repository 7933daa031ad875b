/*
 * A RelativeLayout that reads its own styleable attributes when inflated and passes them to shared
 * theming helpers. Each helper receives the view and the index of its attribute. The constructors
 * that take an AttributeSet run this step after the superclass constructor.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyThemedBackgroundColor
import uk.co.valroro.theme.widget.withStyledAttributes

/**
 * A RelativeLayout with the same themed background attributes as DLinearLayout.
 */
open class DRelativeLayout : RelativeLayout {
    /**
     * This constructor skips initFromAttributes, so a layout created in code gets none of the
     * themed background attributes.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    /**
     * attrs may be null. It is passed straight to withStyledAttributes, which decides what to do
     * when no attributes are given.
     */
    private fun initFromAttributes(attrs: AttributeSet?) {
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DRelativeLayout,
                block = {
                    with(it) {
                        // The plain colour index and the theme colour index go together to one
                        // helper.
                        applyThemedBackgroundColor(
                                this@DRelativeLayout,
                                ThemeResources.styleable.DRelativeLayout_backgroundColor,
                                ThemeResources.styleable.DRelativeLayout_backgroundColorTheme)
                        // The tint list and the drawable are applied after the colour, in this
                        // order, each by its own helper.
                        applyBackgroundTintList(this@DRelativeLayout, ThemeResources.styleable.DRelativeLayout_backgroundTint)
                        applyBackgroundDrawable(this@DRelativeLayout, ThemeResources.styleable.DRelativeLayout_backgroundDrawable)
                    }
                }
        )
    }
}

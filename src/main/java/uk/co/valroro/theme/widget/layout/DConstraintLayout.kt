/*
 * ConstraintLayout that applies a themed background colour and a background drawable from the
 * DConstraintLayout styleable. It stops before reading any attribute when running in the layout
 * editor's edit mode, so previews show the plain layout.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyThemedBackgroundColor
import uk.co.valroro.theme.widget.withStyledAttributes

class DConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        // isInEditMode is true inside design-time previews, and returning here keeps the theme
        // helpers from running there.
        if (isInEditMode) return

        // The themed colour helper receives both a colour index and a theme index, and it runs
        // before the drawable helper.
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DConstraintLayout,
                block = {
                    it.applyThemedBackgroundColor(
                            backgroundColor = ThemeResources.styleable.DConstraintLayout_backgroundColor,
                            backgroundColorTheme = ThemeResources.styleable.DConstraintLayout_backgroundColorTheme,
                            view = this)

                    it.applyBackgroundDrawable(
                        backgroundDrawable = ThemeResources.styleable.DConstraintLayout_backgroundDrawable,
                        view = this)
                }
        )
    }
}

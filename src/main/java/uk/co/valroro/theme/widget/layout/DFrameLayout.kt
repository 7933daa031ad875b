/*
 * FrameLayout that applies background colour, background drawable, background tint and alpha from
 * the DFrameLayout styleable when inflated with attributes. The context-only constructor skips
 * initFromAttributes.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyAlpha
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.withStyledAttributes

class DFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        // Each helper takes this layout and one styleable index from the shared TypedArray. They
        // run in the written order with alpha last, so reordering them changes which helper acts
        // on the view last.
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DFrameLayout,
                block = {
                    it.applyBackgroundColor(this, ThemeResources.styleable.DFrameLayout_backgroundColor)
                    it.applyBackgroundDrawable(this, ThemeResources.styleable.DFrameLayout_backgroundDrawable)
                    it.applyBackgroundTintList(this, ThemeResources.styleable.DFrameLayout_backgroundTint)
                    it.applyAlpha(this, ThemeResources.styleable.DFrameLayout_alpha)
                }
        )
    }
}

/*
 * Extends the appcompat button so that colours and backgrounds declared in XML under the DButton
 * styleable are applied when the view is inflated. Each constructor that receives an AttributeSet
 * calls initFromAttributes after the superclass has finished. That method opens the styled
 * attributes and hands each styleable index to a shared apply helper in turn.
 */
package uk.co.valroro.theme.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.applyTextColorLookup
import uk.co.valroro.theme.widget.withStyledAttributes

/**
 * Theme aware Button
 */
class DButton : AppCompatButton {

    /**
     * Built from code without attributes, so no themed attribute is read.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        // The helpers run in the order written: background colour, background drawable, text
        // colour, then text colour lookup.
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DButton,
                block = {
                    it.applyBackgroundColor(
                            backgroundColor = ThemeResources.styleable.DButton_backgroundColor,
                            view = this)

                    it.applyBackgroundDrawable(
                            backgroundDrawable = ThemeResources.styleable.DButton_backgroundDrawable,
                            view = this)

                    it.applyTextColor(this, ThemeResources.styleable.DButton_textColor)

                    it.applyTextColorLookup(this, ThemeResources.styleable.DButton_textColorLookup)
                }
        )
    }
}

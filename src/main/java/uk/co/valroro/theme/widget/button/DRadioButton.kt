/*
 * Radio button that picks up a button tint and a text colour from the DRadioButton styleable
 * during inflation. Only the constructors given an AttributeSet run initFromAttributes, after the
 * superclass constructor returns.
 */
package uk.co.valroro.theme.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyButtonTintList
import uk.co.valroro.theme.widget.applyTextColor
import uk.co.valroro.theme.widget.withStyledAttributes

class DRadioButton : AppCompatRadioButton {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        // Button tint is applied before text colour, and each helper takes this radio button and
        // its own styleable index.
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DRadioButton,
                block = {
                    it.applyButtonTintList(this, ThemeResources.styleable.DRadioButton_buttonTint)
                    it.applyTextColor(this, ThemeResources.styleable.DRadioButton_textColor)
                }
        )
    }
}

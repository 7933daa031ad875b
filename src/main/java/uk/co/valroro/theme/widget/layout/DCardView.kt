/*
 * CardView whose background colour comes from the DCardView styleable, either as a plain colour
 * value or as an index into the current theme's colours. initFromAttributes opens the attributes
 * and hands the TypedArray to applyCardBackground. That method works out the colour and may apply
 * an alpha to it.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.getThemeFromView
import uk.co.valroro.theme.widget.withStyledAttributes

class DCardView : androidx.cardview.widget.CardView {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DCardView,
                block = { applyCardBackground(it) }
        )
    }

    /**
     * Does nothing when backgroundColor is absent, so CardView keeps its own background.
     */
    private fun applyCardBackground(array: TypedArray) = with(array) {

        val backgroundColor: Int

        if (array.hasValue(ThemeResources.styleable.DCardView_backgroundColor)) {
            // alpha defaults to 1f. Only values below 1, such as 0.5, send the colour through
            // withAlpha; 1 or more leave it unchanged.
            val alpha = array.getFloat(
                    ThemeResources.styleable.DCardView_alpha,
                    1f)

            // Non-null because hasValue was checked just above. Text without # or @ must parse as
            // an integer: "3" becomes getColorValueById(3), while any other text makes toInt throw
            // NumberFormatException.
            val backgroundColorTmp = array.getString(ThemeResources.styleable.DCardView_backgroundColor)!!

            // A literal colour or a resource reference; otherwise an index into the theme's colours
            if (backgroundColorTmp.contains("#") || backgroundColorTmp.contains("@")) {
                // Only the default colour of the state list is kept, so per-state colours are
                // dropped.
                backgroundColor = array.getColorStateList(
                        ThemeResources.styleable.DCardView_backgroundColor)!!
                        .defaultColor

            } else backgroundColor = this@DCardView.getThemeFromView().getColorValueById(backgroundColorTmp.toInt())

            //set card background
            setCardBackgroundColor(
                    if (alpha < 1f) backgroundColor.withAlpha(alpha)
                    else backgroundColor)
        }
    }
}

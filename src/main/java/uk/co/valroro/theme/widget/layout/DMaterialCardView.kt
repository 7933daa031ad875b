/*
 * Open MaterialCardView subclass that reads a card background colour and a stroke colour, with a
 * theme variant of the stroke, from the DMaterialCardView styleable. It also exposes setFlag,
 * which callers use after construction to pass a flag state to applyFlag for this card.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyCardBackgroundColor
import uk.co.valroro.theme.widget.applyStrokeColor
import uk.co.valroro.theme.widget.withStyledAttributes

open class DMaterialCardView : MaterialCardView {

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
                styleable = ThemeResources.styleable.DMaterialCardView,
                block = {
                    with(it) {
                        applyCardBackgroundColor(this@DMaterialCardView, ThemeResources.styleable.DMaterialCardView_cardBackgroundColor)
                        // applyStrokeColor gets both the direct colour index and the theme index,
                        // and it runs after the background helper.
                        applyStrokeColor(
                                this@DMaterialCardView,
                                ThemeResources.styleable.DMaterialCardView_strokeColor,
                                ThemeResources.styleable.DMaterialCardView_strokeColorTheme)
                    }
                }
        )
    }

    /**
     * Forwards isEuThemed unchanged as isFlag, with this card as the view.
     */
    fun setFlag(isEuThemed: Boolean) {
        applyFlag(view = this, isFlag = isEuThemed)
    }
}

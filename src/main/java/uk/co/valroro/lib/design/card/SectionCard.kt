/*
 * Draws a flat, outlined Material card whose look comes from theme colors rather than from XML
 * attributes. Each of the three constructors calls the matching MaterialCardView constructor and
 * then runs the same block: zero elevation, a stroke in the post-detail color at 10% alpha, the
 * post-background fill, a 1dp stroke and a 5dp corner radius. Because the block runs after super,
 * these values replace whatever the attribute set or default style supplied.
 */
package uk.co.valroro.lib.design.card

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha

class SectionCard : MaterialCardView {

    constructor(context: Context) : super(context) {
        run {
            val density = Density(this.context)
            cardElevation = 0f
            strokeColor = ThemeColor.POST_DETAIL.colorInt(this.context).withAlpha(0.10f)
            setCardBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(this.context))
            // strokeWidth takes whole pixels, so 1dp is rounded; at density 2.75 it becomes 3 px.
            strokeWidth = with(density) { 1.dp.roundToPx() }
            // radius takes float pixels, so 5dp is density times 5 with no rounding, such as
            // 13.75f at density 2.75.
            radius = density.density * 5
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        run {
            val density = Density(this.context)
            cardElevation = 0f
            strokeColor = ThemeColor.POST_DETAIL.colorInt(this.context).withAlpha(0.10f)
            setCardBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(this.context))
            strokeWidth = with(density) { 1.dp.roundToPx() }
            radius = density.density * 5
        }
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleId: Int
    ) : super(context, attrs, defStyleId) {
        run {
            val density = Density(this.context)
            cardElevation = 0f
            strokeColor = ThemeColor.POST_DETAIL.colorInt(this.context).withAlpha(0.10f)
            setCardBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(this.context))
            strokeWidth = with(density) { 1.dp.roundToPx() }
            radius = density.density * 5
        }
    }
}

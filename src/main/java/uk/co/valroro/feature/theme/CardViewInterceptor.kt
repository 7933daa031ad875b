/*
 * Adds card entries. MaterialCardView gets its stroke colour from strokeColor. Every CardView,
 * which includes MaterialCardView as a subclass, gets its card background colour from an attribute
 * given as a raw integer.
 */
package uk.co.valroro.feature.theme

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView

fun OverrideScope.registerCardOverrides() {
    entries.add(
        ResourceEntry(MaterialCardView::class.java, R.attr.strokeColor, null) { view, _, color ->
            view.applyCardStrokeColor(color)
        }
    )
    // Keyed on CardView, so this entry can also match MaterialCardView instances.
    entries.add(
        ResourceEntry(CardView::class.java, 2130968752, null) { view, _, color ->
            view.applyCardViewBackgroundColor(color)
        }
    )
}

private fun MaterialCardView.applyCardStrokeColor(@ColorInt color: Int) {
    setStrokeColor(color)
}

private fun CardView.applyCardViewBackgroundColor(@ColorInt color: Int) {
    setCardBackgroundColor(color)
}

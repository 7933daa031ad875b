package uk.co.valroro.theme.widget.layout

import android.util.TypedValue
import com.google.android.material.card.MaterialCardView

/**
 * Shows or hides the card's outline: a 1dp stroke when enabled, none when disabled.
 */
fun MaterialCardView.setStrokeEnabled(enabled: Boolean) {
    strokeWidth = if (enabled) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
    } else {
        0
    }
}

/*
 * Draws or removes a card outline, converting the width from dp to pixels with the screen density.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.compose.ui.unit.Density
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

internal fun MaterialCardView.applyStroke(
  @ColorInt strokeColor: Int,
  show: Boolean,
  @Dimension width: Int
) {
  val d = Density(context)
  if (show) {
    setStrokeColor(strokeColor)
    // For example, a width of 2 at density 2.75 gives 5.5, which rounds to 6 px.
    setStrokeWidth((d.density * width).roundToInt())
  } else {
    // Hiding only zeroes the width and keeps the last stroke colour.
    setStrokeWidth((d.density * 0).roundToInt())
  }
}

/*
 * Gives attachment cards a flat look: post background color, zero elevation and a one-dp stroke in
 * the detail color at reduced opacity.
 */
package uk.co.valroro.feature.attachment.ui

import android.content.res.ColorStateList

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.google.android.material.card.MaterialCardView

import kotlin.math.roundToInt

import uk.co.valroro.feature.theme.ThemeColor

object AttachmentCardStyles {

    private const val strokeAlpha = 51.0

    fun MaterialCardView.applyStyle() {
        with(this) {
            setCardBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(context))
            cardElevation = 0f
            strokeWidth = with(Density(context)) { 1.dp.roundToPx() }
            // withAlpha replaces the color's own alpha with 51 of 255, and defaultColor unwraps
            // the single-color list back to an int.
            strokeColor = (ColorStateList.valueOf(ThemeColor.POST_DETAIL.colorInt(context)))
                .withAlpha(strokeAlpha.roundToInt())
                .defaultColor
        }
    }
}

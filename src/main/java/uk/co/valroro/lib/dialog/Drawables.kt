/*
 * Builds the dialog background, a rounded rectangle filled with the POST_BACKGROUND theme colour.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.feature.theme.ThemeColor

/**
 * Radius in dp. For example, at density 2.0 it becomes 5 × 2.0 = 10 px.
 */
private const val cornerRadius = 5f

fun Context.createDialogBackground(): Drawable {
    // Compose Density built from the context, used only for its density scale factor.
    val density = Density(this)
    return DrawableBuilder()
        .rectangle()
        .solidColor(ThemeColor.POST_BACKGROUND.colorInt(this))
        .cornerRadius(cornerRadius.times(density.density).roundToInt())
        .build()
}

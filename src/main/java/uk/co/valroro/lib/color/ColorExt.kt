package uk.co.valroro.lib.color

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * The color with its alpha replaced by [alpha] (0 to 1).
 */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())

fun withAlpha(color: Int, alpha: Float): Int = color.withAlpha(alpha)

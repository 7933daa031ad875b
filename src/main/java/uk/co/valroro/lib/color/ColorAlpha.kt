package uk.co.valroro.lib.color

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * This colour with its alpha replaced: 0F is transparent, 1F opaque.
 */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha.coerceIn(0F, 1F) * 255).roundToInt())

package uk.co.valroro.lib.color

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * The colour with its alpha set to the fraction (0 transparent, 1 opaque) of full opacity.
 */
@ColorInt
fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int =
    ColorUtils.setAlphaComponent(this, (alpha.coerceIn(0f, 1f) * 255).roundToInt())

@ColorInt
@JvmName("colorWithAlpha")
fun withAlpha(@ColorInt color: Int, alpha: Float): Int = color.withAlpha(alpha)

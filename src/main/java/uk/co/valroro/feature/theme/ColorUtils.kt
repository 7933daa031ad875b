/*
 * Multiplies a color's HSV saturation by scale; for example, 0.5 turns saturation 0.8 into 0.4.
 * HSVToColor returns an opaque color.
 */
package uk.co.valroro.feature.theme

import android.graphics.Color
import androidx.annotation.FloatRange

internal fun scaleSaturation(
	color: Int,
	@FloatRange(from = 0.0, to = Double.MAX_VALUE) scale: Float
): Int {
	val hsv = FloatArray(3)

	Color.colorToHSV(color, hsv)

	hsv[1] = hsv[1] * scale

	return Color.HSVToColor(hsv)
}

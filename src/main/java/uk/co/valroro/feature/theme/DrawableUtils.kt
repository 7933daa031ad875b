/*
 * Maps a small set of integer codes to PorterDuff modes. Any code not listed returns defaultMode;
 * for example, 0 or 4 gives defaultMode.
 */
package uk.co.valroro.feature.theme

import android.graphics.PorterDuff

internal fun Int.toPorterDuffMode(defaultMode: PorterDuff.Mode): PorterDuff.Mode {
	return when (this) {
		3 -> PorterDuff.Mode.SRC_OVER
		5 -> PorterDuff.Mode.SRC_IN
		9 -> PorterDuff.Mode.SRC_ATOP
		14 -> PorterDuff.Mode.MULTIPLY
		15 -> PorterDuff.Mode.SCREEN
		16 -> PorterDuff.Mode.ADD
		else -> defaultMode
	}
}

/*
 * Immutable progress snapshot. Only a progress of exactly 100 counts as complete, so 99 or 101
 * never trigger the dismissal.
 */
package uk.co.valroro.lib.dialog

import androidx.annotation.IntRange

data class ProgressDialogState(
	@IntRange val progress: Int,
	val text: CharSequence
) {
	val progressValue: Int
		get() = progress

	val isComplete: Boolean
		get() = progress == 100

	val displayText: CharSequence
		get() = text
}

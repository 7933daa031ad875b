/*
 * Describes one poll answer row for a list, with its vote share and whether its numbers are shown.
 * The row also acts as its own DiffUtil callback.
 */
package uk.co.valroro.feature.post.ui.widgets.poll

import androidx.recyclerview.widget.DiffUtil
import kotlin.math.roundToInt
import uk.co.valroro.feature.poll.domain.Question

data class PollItemViewData(
    val question: Question,
    val percent: Float,
    val showResults: Boolean
) {
    /**
     * Scales the share by 100 and rounds it, so 0.456 becomes 46.
     */
    val roundedPercent = (percent * 100).roundToInt()

    companion object : DiffUtil.ItemCallback<PollItemViewData>() {
        override fun areContentsTheSame(
            oldItem: PollItemViewData,
            newItem: PollItemViewData
        ) = oldItem == newItem

        // Rows match by question id. Full equality then decides whether a changed share or
        // visibility needs a rebind.
        override fun areItemsTheSame(
            oldItem: PollItemViewData,
            newItem: PollItemViewData
        ) = oldItem.question.id == newItem.question.id

    }
}

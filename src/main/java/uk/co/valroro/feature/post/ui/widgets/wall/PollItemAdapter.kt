/*
 * Shows each poll option in a two-state view that flips between a tappable option and a result
 * bar. The adapter gives every holder the shared colors and listener, and bind picks the state
 * from the item's showResults flag. In options state the text is the tap target, styled by whether
 * it was voted; in results state the bar is, sized by the item's percent.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.feature.post.databinding.PollItemBinding
import uk.co.valroro.feature.post.ui.widgets.poll.PollItemViewData
import uk.co.valroro.feature.theme.ColorFamily
import kotlin.math.roundToInt

/**
 * Adapter used to display poll items.
 *
 * @param colorFamily colors used for the poll items
 * @param clickListener delegate for poll item clicked events
 */
class PollItemAdapter(
    private val colorFamily: ColorFamily,
    private val clickListener: ((PollItemViewData) -> Unit)?
) : ListAdapter<PollItemViewData, PollItemAdapter.ViewHolder>(PollItemViewData) {

    /**
     * The list supplies the item; all drawing and listener setup happens in the holder's bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inflated without attaching to the parent, since RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PollItemBinding.inflate(inflater, parent, false)

        return ViewHolder(colorFamily, binding, clickListener)
    }

    class ViewHolder(
        private val colorFamily: ColorFamily,
        private val binding: PollItemBinding,
        private val clickListener: ((PollItemViewData) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        private var currentItem: PollItemViewData? = null

        /**
         * The options layout outline is set only here, once per holder, and no bind replaces it.
         */
        init {
            binding.optionsLayout.background = createBarBackground()
        }

        // Rounded background drawn with the family's tint color
        private fun createBarBackground(): Drawable {
            val context = itemView.context
            val density = Density(context)
            val builder = DrawableBuilder()
            builder.rectangle()
            // Sizes are scaled by density and rounded: at density 2.625 the stroke is 5.25, so 5
            // px, and the corner is 10.5, so 11 px.
            builder.strokeWidth((density.density * 2).roundToInt())
            builder.strokeColor(colorFamily.tintColor)
            builder.cornerRadius((density.density * 4).roundToInt())
            return builder.build()
        }

        // Rounded background for a selected option, drawn with the family's tint color
        private fun createSelectedBackground(): Drawable {
            val context = itemView.context
            val density = Density(context)
            val builder = DrawableBuilder()
            builder.rectangle()
            builder.strokeWidth((density.density * 2).roundToInt())
            builder.solidColor(colorFamily.tintColor)
            builder.cornerRadius((density.density * 4).roundToInt())
            return builder.build()
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: PollItemViewData) = with(binding) {
            currentItem = item
            // Each branch sets the click listener on one view and clears it on the other, since a
            // recycled holder may still carry the listener from the opposite state.
            when (item.showResults) {
                false -> {
                    showChild(POLL_OPTIONS)
                    questionText.text = item.question.content
                    optionsLayout.setOnClickListener(null)
                    questionText.setOnClickListener { onTextClicked(item) }

                    with(item.question) {
                        // A new drawable is built on every bind, so a recycled holder cannot keep
                        // a previous option's voted look.
                        if (voted) {
                            questionText.setBackground(createSelectedBackground())
                            questionText.setTextColor(colorFamily.backgroundColor)
                        } else {
                            questionText.setBackground(createBarBackground())
                            questionText.setTextColor(colorFamily.textColor)
                        }
                    }
                }

                true -> {
                    footerText.text = "${item.roundedPercent}%"
                    optionText.text = item.question.content
                    val constraintLayoutParams = card.layoutParams as ConstraintLayout.LayoutParams
                    // matchConstraintPercentWidth takes a fraction, so a percent of 0.4 makes the
                    // card span 40% of the available width.
                    constraintLayoutParams.matchConstraintPercentWidth = item.percent
                    // Reassigning the layout params makes the card lay out again with the new
                    // width.
                    card.layoutParams = constraintLayoutParams
                    optionsLayout.setOnClickListener { onBarClicked(item) }
                    questionText.setOnClickListener(null)
                    showChild(POLL_RESULTS)
                }
            }
        }

        private fun showChild(childPosition: Int) {
            // Switches only when needed; child 0 is the option view and child 1 the results view.
            if (binding.root.displayedChild != childPosition) {
                binding.root.displayedChild = childPosition
            }
        }

        /**
         * Both click paths report the same item; with no listener a tap does nothing.
         */
        private fun onTextClicked(item: PollItemViewData) {
            clickListener?.invoke(item)
        }

        private fun onBarClicked(item: PollItemViewData) {
            clickListener?.invoke(item)
        }

        companion object {
            private const val POLL_OPTIONS = 0
            private const val POLL_RESULTS = 1
        }
    }
}

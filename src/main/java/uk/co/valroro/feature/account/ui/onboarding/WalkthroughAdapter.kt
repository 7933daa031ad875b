/*
 * Shows walkthrough steps in a RecyclerView and binds each row's text, an optional image and an
 * optional agree checkbox. Items are diffed by step id and step content. Each ViewHolder gets the
 * adapter's onStepAgree lambda when it is created, and calls it with the toggled item and the new
 * checked state. The agreed and confirmed flags are not part of the content comparison, so a
 * change to only those flags does not rebind a row.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.account.databinding.ItemStepWalkthroughBinding

class WalkthroughAdapter(
    private val onStepAgree: (stepUI: WalkthroughStepUI, isChecked: Boolean) -> Unit
) : ListAdapter<WalkthroughStepUI, WalkthroughAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<WalkthroughStepUI>() {
        /**
         * A matching step id marks the same row, so DiffUtil can update or move it instead of
         * removing it and inserting a new one.
         */
        override fun areItemsTheSame(oldItem: WalkthroughStepUI, newItem: WalkthroughStepUI): Boolean {
            return oldItem.step.id == newItem.step.id
        }

        override fun areContentsTheSame(oldItem: WalkthroughStepUI, newItem: WalkthroughStepUI): Boolean {
            return oldItem.step == newItem.step
        }
    }
) {

    override fun onBindViewHolder(holder: WalkthroughAdapter.ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemStepWalkthroughBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onStepAgree)
    }

    class ViewHolder(
        private val binding: ItemStepWalkthroughBinding,
        private val onStepAgree: (stepUI: WalkthroughStepUI, isChecked: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(stepUI: WalkthroughStepUI) {
            val step = stepUI.step
            binding.descriptionView.text = step.title
            binding.titleView.text = step.content

            bindImage(stepUI)
            bindAgree(stepUI)
        }

        private fun bindAgree(stepUI: WalkthroughStepUI) {
            val isVisible = if (stepUI.step.needsConfirmation) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.agree.visibility = isVisible
            // Clearing the listener before setting isChecked stops a recycled holder from
            // reporting the bound value to onStepAgree as if the user had toggled it.
            binding.agree.setOnCheckedChangeListener(null)
            binding.agree.isChecked = stepUI.agreed
            // The listener reads the item at this holder's position when toggled, so it reports the
            // current item although a change to agreed or confirmed doesn't rebind it.
            binding.agree.setOnCheckedChangeListener { _, isChecked ->
                onStepAgree(
                    (bindingAdapter as WalkthroughAdapter).currentList[bindingAdapterPosition],
                    isChecked
                )
            }
        }

        private fun bindImage(stepUI: WalkthroughStepUI) {
            val image = stepUI.step.image
            val version = image?.findTallestVersion()

            // The image is hidden when the step has no image or findTallestVersion returns null,
            // and the early return below then skips loading.
            binding.image.visibility = if (version != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (version == null) {
                return
            }

            Glide.with(binding.image)
                .load(version.baseUrl)
                .into(binding.image)

            // Sets the constraint dimension ratio from the chosen version's aspect ratio. With
            // widthAspect 16 and heightAspect 9 the view is sized "16:9" while Glide loads the
            // image into it.
            binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val ratio = version.aspectRatio
                dimensionRatio = "${ratio.widthAspect}:${ratio.heightAspect}"
            }
        }
    }
}

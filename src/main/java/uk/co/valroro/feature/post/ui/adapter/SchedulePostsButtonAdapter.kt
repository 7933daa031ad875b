/*
 * Shows one scheduled-posts button row while isScheduled is true and no rows otherwise, by having
 * setScheduled submit a one-element or an empty list. Clicks on the button go to the onClick
 * lambda given at construction.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ItemScheduledPostsBtnBinding

class SchedulePostsButtonAdapter(
    private val onClick: () -> Unit,
) : ListAdapter<String, SchedulePostsButtonAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
) {

    // Holds the last value passed to setScheduled, and only that method changes it.
    var isScheduled = false
        private set


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemScheduledPostsBtnBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        /**
         * The listener is set once, when the holder is created. Because binding does nothing,
         * every reused holder keeps calling the same onClick.
         */
        binding.scheduledPostsButton.setOnClickListener { onClick() }

        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //do nothing
    }

    fun setScheduled(state: Boolean) {
        isScheduled = state
        if (state) {
            submitList(listOf("?"))
        } else {
            submitList(emptyList())
        }
    }
}

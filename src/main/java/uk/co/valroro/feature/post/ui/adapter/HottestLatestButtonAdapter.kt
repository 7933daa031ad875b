/*
 * Shows a single sort button naming the selected SortType, or no button at all. Setting
 * selectedSortType submits a one-item or empty list. Binding reads the property rather than the
 * list item, and each click calls onClick without any value.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ItemHottestLatestBtnBinding
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.lib.resources.R as LibResources

internal class HottestLatestButtonAdapter(
    private val onClick: () -> Unit
) : ListAdapter<SortType, HottestLatestButtonAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<SortType>() {
        /**
         * Identity comparison: the row counts as the same item only when the same SortType
         * instance is submitted again.
         */
        override fun areItemsTheSame(oldItem: SortType, newItem: SortType): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: SortType, newItem: SortType): Boolean = oldItem.value == newItem.value
    }
) {

    // For example, null submits an empty list and hides the button, while HOTTEST submits
    // [HOTTEST] and shows the hottest label.
    var selectedSortType: SortType? = null
        set(value) {
            field = value
            if (value == null) {
                submitList(emptyList())
            } else {
                submitList(listOf(value))
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemHottestLatestBtnBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).also {
            // Set once per holder; no sort type is passed, so the caller decides what to switch
            // to.
            it.hottestLatestText.setOnClickListener { onClick() }
        }.let(::ViewHolder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.hottestLatestText.setText(
            when(selectedSortType) {
                // Every other value, including null, falls through to the latest label.
                SortType.HOTTEST -> LibResources.string.hottest
                else -> LibResources.string.latest
            }
        )
    }

    class ViewHolder(val binding: ItemHottestLatestBtnBinding) : RecyclerView.ViewHolder(binding.root)
}

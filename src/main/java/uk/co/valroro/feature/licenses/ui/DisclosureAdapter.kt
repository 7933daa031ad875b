/*
 * Renders plain strings as text rows, and ListAdapter diffs each newly submitted list against the
 * one shown.
 */
package uk.co.valroro.feature.licenses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.licenses.databinding.ListLicenseDisclosureBinding

class DisclosureAdapter : ListAdapter<String, DisclosureAdapter.ViewHolder>(DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ListLicenseDisclosureBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bindText(it) }
    }

    class ViewHolder(private val binding: ListLicenseDisclosureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindText(text: String) {
            binding.licenseText.text = text
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A string is its own identity, so equal strings count as the same row, and changed text
         * is treated as a removal plus an insertion, not an in-place update.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            // Identity and content are the same value, so this returns true whenever
            // areItemsTheSame already matched.
            return oldItem == newItem
        }
    }
}

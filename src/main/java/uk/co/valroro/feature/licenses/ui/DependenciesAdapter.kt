/*
 * Shows each Dependency as a clickable row and hands the tapped item to the callback the owner
 * supplies. ListAdapter diffs each submitted list against the one on screen using DiffCallback.
 * Each ViewHolder remembers the item it last bound, so one click listener, set when the holder is
 * created, serves every later bind.
 */
package uk.co.valroro.feature.licenses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.licenses.databinding.ListLicenseItemBinding
import uk.co.valroro.feature.licenses.domain.Dependency

internal class DependenciesAdapter(
    private val onLicenseClicked: (Dependency) -> Unit,
) : ListAdapter<Dependency, DependenciesAdapter.ViewHolder>(DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ListLicenseItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ViewHolder(it, onLicenseClicked) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    class ViewHolder(
        private val binding: ListLicenseItemBinding,
        private val onLicenseClicked: (Dependency) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private var currentDependency: Dependency? = null

        init {
            // The dependency is read at click time, so a recycled holder reports its latest item,
            // and a click before any bind does nothing.
            binding.container.setOnClickListener { currentDependency?.let(onLicenseClicked) }
        }

        fun bind(dependency: Dependency) {
            currentDependency = dependency
            binding.nameText.text = dependency.nameWithVersion
            binding.versionText.text = dependency.license
            binding.urlText.text = dependency.url
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<Dependency>() {
        override fun areItemsTheSame(
            oldItem: Dependency,
            newItem: Dependency,
        ): Boolean {
            // Identity is the name alone, so a new version under the same name updates one row in
            // place instead of removing it and inserting another.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: Dependency,
            newItem: Dependency,
        ): Boolean {
            return oldItem == newItem
        }
    }
}

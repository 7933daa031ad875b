/*
 * Builds the row shown while more posts load: a shimmer placeholder item, the same one for every
 * load state.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ShimmerItemPostBinding
import uk.co.valroro.lib.pagination.ConcreteStateAdapter

class PostLoadingMore : ConcreteStateAdapter.LayoutFactory {
    override fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val binding = ShimmerItemPostBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .also {
                // Replaces the inflated params so the placeholder spans the full row width and
                // takes its own height.
                it.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

        // An anonymous holder is enough because nothing is bound to it later.
        return object : RecyclerView.ViewHolder(binding.root) {}
    }
}

/*
 * Supplies the empty-bookmarks placeholder to the paging state adapter, wrapping the inflated
 * layout in a holder that binds nothing, whatever the load state.
 */
package uk.co.valroro.feature.bookmark.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.bookmark.databinding.EmptyBookmarksPlaceholderBinding
import uk.co.valroro.lib.pagination.ConcreteStateAdapter
import uk.co.valroro.lib.pagination.NoOpViewHolder

class BookmarkEmptyState : ConcreteStateAdapter.LayoutFactory {

    override fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches holder views itself.
        val view = EmptyBookmarksPlaceholderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
        return NoOpViewHolder(view)
    }
}

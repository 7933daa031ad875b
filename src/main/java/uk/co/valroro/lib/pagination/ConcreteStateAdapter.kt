/*
 * Adapts Paging load states into RecyclerView rows by handing view-holder creation and binding to
 * a supplied LayoutFactory. A caller-given predicate decides which LoadState values appear as an
 * item at all.
 */
package uk.co.valroro.lib.pagination

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

class ConcreteStateAdapter(
    private val loadStateAsItem: (LoadState) -> Boolean,
    private val layoutFactory: LayoutFactory
) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
        layoutFactory.createViewHolder(parent, loadState)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) =
        layoutFactory.bindViewHolder(holder, loadState)

    /**
     * The adapter shows a footer or header row only when this predicate returns true.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadStateAsItem(loadState)

    interface LayoutFactory {
        fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder

        // The default does nothing, so a factory whose holders need no per-state binding overrides
        // only createViewHolder.
        fun bindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {}
    }
}

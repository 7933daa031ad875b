/*
 * Base RecyclerView adapter for Wrap-based widgets that also observes a lifecycle. It records
 * every holder it creates and marks holders active or paused as they attach and detach. On
 * ON_DESTROY it marks them destroyed, unsubscribes their widgets and drops the message pipe.
 * setItems swaps the list contents, then either redraws everything or applies a DiffUtil diff
 * computed with the comparator. The destroy cleanup runs only if this adapter is registered as an
 * observer of a lifecycle.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe

/**
 * The default comparator also compares contents by id, so an item whose id is unchanged is never
 * reported as changed and its row is not rebound by a diff update.
 */
abstract class BasicEndlessVMWrapList<W : Wrap, VM : ViewModelWrap>(val comparator: DiffUtilComparator<VM> =
                                                                        object : DiffUtilComparator<VM> {
                                                                            override fun areItemsTheSame(oldPosition: Int, oldItem: VM, newPosition: Int, newItem: VM) =
                                                                                    oldItem.viewModel.id == newItem.viewModel.id

                                                                            override fun areContentsTheSame(oldPosition: Int, oldItem: VM, newPosition: Int, newItem: VM) =
                                                                                    oldItem.viewModel.id == newItem.viewModel.id
                                                                        }) : RecyclerView.Adapter<BasicEndlessVMWrapViewHolder>(),
        LifecycleEventObserver {

    var messagePipe: MessagePipe? = null
    val items = arrayListOf<VM>()

    // Every holder created so far, kept so they can be released together on destroy; nothing
    // removes them before that.
    private val viewHolders = arrayListOf<BasicEndlessVMWrapViewHolder>()

    private fun clearViewHolders() {
        viewHolders.forEach {
            it.markDestroyed()
            it.wrap.widget.unsubscribe()
        }
        viewHolders.clear()
    }

    // Linear search that returns the first index whose entity id matches, or -1 when none does.
    fun indexOfId(id: String): Int {
        this.items.forEachIndexed{index, vm ->
            if (vm.viewModel.id == id) {
                return index
            }

        }
        return -1
    }

    // Same search as indexOfId, keyed by the given item's entity id.
    fun indexOfItem(comment: VM): Int {
        this.items.forEachIndexed{index, vm ->
            if (vm.viewModel.id == comment.viewModel.id) {
                return index
            }

        }
        return -1
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                clearViewHolders()
                messagePipe = null
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int =
            items.size

    override fun onBindViewHolder(holder: BasicEndlessVMWrapViewHolder, position: Int) {
        holder.bind(items[position].viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        val holder = createItemViewHolder(parent, viewType)
        // Recorded here so clearViewHolders can reach every holder later.
        viewHolders += holder
        holder.markCreated()
        return holder
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder

    override fun onViewAttachedToWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
        holder.markActive()
    }

    override fun onViewDetachedFromWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
        holder.markPaused()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<VM>, notifyAll: Boolean) {
        // The old contents are copied before clearing, because the diff callbacks read old
        // positions after items already holds the new list.
        val oldItems = ArrayList(this.items)
        items.clear()
        items.addAll(list)
        // For example, old ids [a, b, c] and new [a, c, d] dispatch, on the diff path, a removal
        // of b and an insertion of d instead of a full redraw.
        if (notifyAll) {
            notifyDataSetChanged()
        } else {
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        comparator.areItemsTheSame(oldItemPosition, oldItems[oldItemPosition], newItemPosition, list[newItemPosition])

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        comparator.areContentsTheSame(oldItemPosition, oldItems[oldItemPosition], newItemPosition, list[newItemPosition])

                override fun getNewListSize(): Int =
                        list.size

                override fun getOldListSize(): Int =
                        oldItems.size
            }).dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }
}

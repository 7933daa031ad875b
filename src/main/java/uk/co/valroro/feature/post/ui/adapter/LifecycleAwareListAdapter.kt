package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.ViewModelWrap

/**
 * This Adapter has been created to ease a list of
 * [BasicEndlessVMWrapViewHolder], simply delegating the
 * destruction of resources to itself when the lifecycle observed
 * notify an [Lifecycle.Event.ON_DESTROY].
 *
 * This Adapter it's basically a replacement of [ListAdapter]
 * that handles the [Lifecycle] of the resources of view holder directly,
 * having as [PostListDataAdapter] a lightweight implementation on top of it.
 */
abstract class LifecycleAwareListAdapter<T : ViewModelWrap, VH : BasicEndlessVMWrapViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback), LifecycleEventObserver {

    /**
     * Destroys every holder created so far and unsubscribes its widget. Clearing the list keeps a
     * later ON_DESTROY from touching them again.
     */
    private fun releaseViewHolders() {
        viewHolders.forEach { vh ->
            vh.markDestroyed()

            vh.wrap.widget.unsubscribe()
        }
        viewHolders.clear()
    }

    @CallSuper
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Holders are only released if this adapter has been added as an observer to a lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY) {
            releaseViewHolders()
        }
    }

    @CallSuper
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        // A null item leaves the holder showing whatever it was last bound to.
        if (item != null) {
            holder.bind(item.viewModel)
        }
    }

    // Keep track of created ViewHolders
    private val viewHolders = mutableListOf<BasicEndlessVMWrapViewHolder>()
    /**
     * Holders are tracked before onCreate and are never removed on recycle. The cast to VH is
     * unchecked, so createItemViewHolder must return a VH.
     */
    @CallSuper
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemViewHolder(parent, viewType).also {
            viewHolders.add(it)
        }.also {
            it.markCreated()
        } as VH
    }

    /**
     * Create the concrete implementation of [BasicEndlessVMWrapViewHolder].
     */
    abstract fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BasicEndlessVMWrapViewHolder

    /**
     * Attach/detach drives onStart/onStop, so off-screen holders are stopped but only destroyed on
     * ON_DESTROY.
     */
    @CallSuper
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
        holder.markActive()
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
        holder.markPaused()
    }
}

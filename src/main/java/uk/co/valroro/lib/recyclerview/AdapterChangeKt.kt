@file:JvmName("AdapterChangeKt")

package uk.co.valroro.lib.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onChanged after every change the adapter reports: a full change or any range change,
 * insert, removal or move.
 */
fun RecyclerView.Adapter<*>.onAdapterChanged(onChanged: () -> Unit) {
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = onChanged.invoke()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged.invoke()

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged.invoke()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged.invoke()

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged.invoke()
    })
}

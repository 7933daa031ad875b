/*
 * Base RecyclerView adapter that binds entity view models to Widget views through
 * BasicEndlessVMViewHolder and forwards attach and detach events to the holders. It holds the
 * lifecycle owner only weakly and passes it to every bind. setItems replaces the whole list and
 * redraws every row.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.common.Widget

abstract class BasicEndlessVMList<VM : WithEntityId, W, WH : BasicEndlessVMViewHolder<VM, W>>(ownerHard: LifecycleOwner) : RecyclerView.Adapter<WH>()
        where W : View, W : Widget<VM> {

    private var items: List<VM> = listOf()
    var messagePipe: MessagePipe? = null
    /**
     * Weak, so the adapter does not keep the owner alive; binding after the owner is collected
     * throws instead.
     */
    val ownerRef = WeakReference(ownerHard)

    override fun onBindViewHolder(holder: WH, position: Int) {
        ownerRef.get()?.let {
            holder.bind(it, items[position])
        } ?: throw RuntimeException("LIST ERROR: recycler list owner is null")
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): WH

    override fun getItemCount(): Int =
            items.size

    override fun onViewAttachedToWindow(holder: WH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: WH) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    /**
     * Every change rebinds all rows, with no diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<VM>) {
        items = list
        notifyDataSetChanged()
    }
}

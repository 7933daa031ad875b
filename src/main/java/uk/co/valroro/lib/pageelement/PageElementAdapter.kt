/*
 * PageElementAdapter is a ListAdapter that shows PageElements using a pluggable view holder
 * factory. It falls back to a BasePageElementViewHolderFactory for types the factory does not
 * handle. View types are layout resource ids, inflated before a holder is chosen.
 */
package uk.co.valroro.lib.pageelement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class PageElementAdapter(
    private val factory: PageElementViewHolderFactory = BasePageElementViewHolderFactory()
) : ListAdapter<PageElement, PageElementViewHolder<PageElement>>(PageElementDiffCallback) {

    private val defaultFactory = BasePageElementViewHolderFactory()

    override fun getItemViewType(position: Int): Int {
        val element = getItem(position)
        // If neither factory knows the element, the !! throws rather than returning a view type.
        return element.resolveViewType(factory)
            ?: defaultFactory.getViewType(element)!!
    }

    override fun onBindViewHolder(holder: PageElementViewHolder<PageElement>, position: Int) {
        holder.bind(getItem(position), position, emptyList())
    }

    override fun onBindViewHolder(holder: PageElementViewHolder<PageElement>, position: Int, payloads: List<Any>) {
        holder.bind(getItem(position), position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageElementViewHolder<PageElement> {
        // The view type is inflated directly as a layout, so every view type a factory returns
        // must be a valid layout id.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return factory.createViewHolder(itemView, viewType)
            ?: defaultFactory.createViewHolder(itemView, viewType)
    }

    companion object {
        /**
         * This builds ViewHolders from the block and passes it in as the factory.
         */
        fun create(viewHolders: ViewHolders.() -> Unit) = PageElementAdapter(ViewHolders().apply(viewHolders))
    }
}

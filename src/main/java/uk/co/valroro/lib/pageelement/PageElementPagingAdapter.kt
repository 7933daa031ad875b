/*
 * PageElementPagingAdapter does the same job as PageElementAdapter but takes its items from paging
 * data. Unloaded positions are null placeholders. These get a platform layout as their view type
 * and are never bound. Otherwise the view type and the holder come from the given factory, with a
 * BasePageElementViewHolderFactory as the fallback.
 */
package uk.co.valroro.lib.pageelement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import uk.co.valroro.lib.pagination.PagingDataDispatchers

class PageElementPagingAdapter(
    private val factory: PageElementViewHolderFactory = BasePageElementViewHolderFactory()
) : PagingDataAdapter<PageElement, PageElementViewHolder<PageElement>>(
    PageElementDiffCallback,
    mainDispatcher = PagingDataDispatchers.backgroundDispatcher,
    workerDispatcher = PagingDataDispatchers.workerDispatcher
) {

    private val defaultFactory = BasePageElementViewHolderFactory()

    override fun getItemViewType(position: Int): Int {
        // Placeholders (null items) get a plain list item layout
        val element = getItem(position)
        return when (element) {
            // For a placeholder, onCreateViewHolder still inflates this layout and asks the
            // factories for a holder, so one of them must accept this view type.
            null ->android.R.layout.simple_list_item_1
            else -> element.resolveViewType(factory)
                ?: defaultFactory.getViewType(element)!!
        }
    }

    override fun onBindViewHolder(holder: PageElementViewHolder<PageElement>, position: Int) {
        // Placeholder positions are skipped, so their holder keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it, position, emptyList()) }
    }

    override fun onBindViewHolder(holder: PageElementViewHolder<PageElement>, position: Int, payloads: List<Any>) {
        getItem(position)?.let { holder.bind(it, position, payloads) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageElementViewHolder<PageElement> {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return factory.createViewHolder(itemView, viewType)
            ?: defaultFactory.createViewHolder(itemView, viewType)
    }

    companion object {
        /**
         * This builds ViewHolders from the block and uses it as the factory, as
         * PageElementAdapter.create does.
         */
        fun create(viewHolders: ViewHolders.() -> Unit) = PageElementPagingAdapter(ViewHolders().apply(viewHolders))
    }
}

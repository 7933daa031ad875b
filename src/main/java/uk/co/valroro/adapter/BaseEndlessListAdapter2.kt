/*
 * Shows an EndlessList in a RecyclerView and turns its state (not ready, loading, error, ready)
 * into loader, error, empty, item and footer rows. Adapter positions match the wrappers list one
 * to one: first one null-item wrapper per header layout, then one wrapper per list item.
 * updateList rebuilds that list in full, and every edit method goes through it. getItemCount and
 * getItemViewType choose the row layout from the list state, onCreateViewHolder inflates the
 * matching layout through overridable factories, and onBindViewHolder calls the holder's bind hook
 * for that type.
 */
package uk.co.valroro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * Each header layout id is also used as that header's view type. A footerLayoutRes of 0 means no
 * footer.
 */
open class BaseEndlessListAdapter2<T : WithEntityId, VS>(
    @LayoutRes private val emptyLayoutRes: Int = R.layout.endless_list_empty,
    @LayoutRes private val errorLayoutRes: Int = R.layout.endless_list_error,
    @LayoutRes private val loaderLayoutRes: Int = R.layout.endless_list_loader,
    @LayoutRes private val footerLayoutRes: Int = 0,
    @LayoutRes private val headerLayouts: ArrayList<Int> = arrayListOf(),
    @LayoutRes private val itemLayoutRes: Int
) : RecyclerView.Adapter<BaseEndlessListViewHolder2<T, VS>>() {

    /**
     * Fixed view types for non-item rows; item rows take their type from getItemLayoutRes.
     */
    companion object {

        const val TYPE_ITEM = 1
        const val TYPE_EMPTY = 1
        const val TYPE_ERROR = 2
        const val TYPE_LOADER = 3
        const val TYPE_RESERVED = 4
        const val TYPE_FOOTER = 5

        /**
         * Number of loader rows shown while the list is NotReady and placeholders are enabled.
         */
        const val PLACEHOLDER_COUNT = 10
    }

    private var endlessList: EndlessList<T> = EndlessList.NotReady(emptyList())

    /**
     * Seeded with header slots so header positions exist before the first updateList.
     */
    private val wrappers = arrayListOf<ItemWrapper<T>>().also {
        headerLayouts.forEach { _ ->
            it.add(
                ItemWrapper(null)
            )
        }
    }

    private var showPlaceholder = true

    /**
     * Keyed by item id, with one shared "HEADER" key for all headers; updateList never clears it,
     * so states outlive list refreshes.
     */
    var viewStates: MutableMap<String, VS> = mutableMapOf()

    open fun isPlaceholderEnabled() = true

    open fun getDefaultViewState(): VS? = null

    open fun isFooterEnabled() = true
    /**
     * The footer needs both the hook and a non-zero layout.
     */
    private fun shouldShowFooter() = isFooterEnabled() && (footerLayoutRes != 0)

    @SuppressLint("NotifyDataSetChanged")
    fun resetList() {
        endlessList = EndlessList.Ready(emptyList())
        // This also drops the header slots, so no rows are bound until updateList adds them back.
        wrappers.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun updateList(newList: EndlessList<T>) {
        endlessList = newList
        wrappers.clear()
        headerLayouts.forEach { _ ->
            wrappers.add(
                ItemWrapper(null)
            )
        }
        // Items come after the headers, so list index i sits at adapter position
        // headerLayouts.size + i.
        wrappers.addAll(endlessList.items.map { ItemWrapper(it) })
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun replaceItem(item: T) {
        // Swaps every item whose id matches and always produces Ready, so a Loading or NotReady
        // state ends here.
        updateList(
            newList = endlessList.items.map {
                if (it.id == item.id) item else it
            }.let {
                EndlessList.Ready(it)
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun removeItem(item: T) {
        // Always produces Ready, which ends any Loading state, like replaceItem.
        updateList(
            newList = endlessList.items.filterNot {
                it.id == item.id
            }.let {
                EndlessList.Ready(it)
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun removeItems(items: List<T>) {
        // A set of ids, so each kept item costs one lookup.
        val removeIds = items.map { it.id }.toSet()
        updateList(
            newList = endlessList.items.filterNot {
                removeIds.contains(it.id)
            }.let {
                EndlessList.Ready(it)
            }
        )
    }

    // Caches the default view state per key the first time it is requested
    private fun resolveViewState(key: String) = viewStates[key] ?: getDefaultViewState()?.also {
        viewStates[key] = it
    }

    val items: List<T> get() = endlessList.items

    open fun createCustomViewHolder(
        view: View,
        @LayoutRes viewType: Int
    ): BaseEndlessListViewHolder2<T, VS> =
        BaseEndlessListViewHolder2(view)
    open fun createEmptyViewHolder(view: View): BaseEndlessListViewHolder2<T, VS> =
        BaseEndlessListViewHolder2(view)
    open fun createErrorViewHolder(view: View): BaseEndlessListViewHolder2<T, VS> =
        BaseEndlessListViewHolder2(view)
    open fun createFooterViewHolder(view: View): BaseEndlessListViewHolder2<T, VS> =
        BaseEndlessListViewHolder2(view)
    open fun createHeaderViewHolder(
        view: View,
        index: Int
    ): BaseEndlessListViewHolder2<T, VS> =
        BaseEndlessListViewHolder2(view)
    open fun createLoaderViewHolder(view: View): BaseEndlessListViewHolder2<T, VS> =
        BaseEndlessListViewHolder2(view)

    /**
     * Example: Ready with 2 headers, 3 items and a footer gives 5 wrappers plus 1 footer row, so
     * 6. With no headers and no items it gives 1 row, the empty row. Loading adds one trailing
     * loader row after the wrappers.
     */
    override fun getItemCount(): Int = when {
        wrappers.isEmpty() || shouldShowFooter() -> wrappers.size + 1
        wrappers.isNotEmpty() -> wrappers.size
        else -> 1
    }.let {
        when (endlessList) {
            is EndlessList.NotReady -> if (showPlaceholder && isPlaceholderEnabled()) PLACEHOLDER_COUNT else 0
            is EndlessList.Loading -> 1 + wrappers.size
            is EndlessList.Error -> 1
            is EndlessList.Ready -> it
        }
    }

    /**
     * The order of checks matters: headers win first, then an empty Ready list takes the trailing
     * slot before the footer can.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < headerLayouts.size -> headerLayouts[position]
            endlessList.items.isEmpty() && endlessList is EndlessList.Ready -> TYPE_EMPTY
            endlessList is EndlessList.Ready && shouldShowFooter() && position == itemCount - 1 -> TYPE_FOOTER
            else -> when (endlessList) {
                is EndlessList.NotReady -> TYPE_LOADER
                is EndlessList.Loading -> if (position < wrappers.size) getItemLayoutRes(position) else TYPE_LOADER
                is EndlessList.Error -> TYPE_ERROR
                is EndlessList.Ready -> getItemLayoutRes(position)
            }
        }
    }

    /**
     * An override that returns different types must also override inflateCustomItemLayout, because
     * by default that always inflates itemLayoutRes.
     */
    open fun getItemLayoutRes(position: Int): Int {
        return itemLayoutRes
    }

    /**
     * Takes an adapter position. Header positions hold a null item, so there the !! throws.
     */
    fun getItem(position: Int) = wrappers[position].item!!

    fun getItemOrNull(position: Int) =
        wrappers.getOrNull(position)?.item

    /**
     * Header slots report "HEADER_ID", so that id matches the first header slot. Returns null when
     * nothing matches.
     */
    fun findItemById(id: String) =
        wrappers.filter { it.id == id }
            .getOrNull(0)?.item

    /**
     * Returns the adapter position, counting the header offset, or -1 when the item is absent.
     */
    fun indexOfItem(item: T): Int =
        wrappers.indexOfFirst { it.item?.id == item.id }

    fun isLoading() = endlessList is EndlessList.Loading

    fun isNotReady() = endlessList is EndlessList.NotReady

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<T, VS>, position: Int) {
        // With no headers and no items, even the empty or placeholder row is left unbound.
        if (wrappers.isEmpty()) {
            return
        }

        val viewType = getItemViewType(position)
        if (headerLayouts.contains(viewType)) {
            holder.bindHeader(resolveViewState("HEADER"))
        } else {
            when (viewType) {
                TYPE_EMPTY -> holder.bindEmpty()
                TYPE_ERROR -> holder.bindError()
                TYPE_LOADER -> holder.bindLoader()
                TYPE_FOOTER -> holder.bindFooter()
                else -> {
                    // Item rows index wrappers directly by adapter position, which is valid
                    // because of the header alignment.
                    val item = wrappers[position].item!!
                    holder.bind(
                        item,
                        resolveViewState(item.id)
                    )
                }
            }
        }
    }

    open fun inflateCustomItemLayout(context: Context, viewType: Int, parent: ViewGroup) =
        LayoutInflater.from(context).inflate(itemLayoutRes, parent, false)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseEndlessListViewHolder2<T, VS> {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            // A header's view type is its layout id, so that id is inflated directly. The index is
            // its first place in headerLayouts.
            headerLayouts.contains(viewType) -> createHeaderViewHolder(
                view = inflater.inflate(viewType, parent, false),
                index = headerLayouts.indexOf(viewType)
            )
            else -> when (viewType) {
                TYPE_EMPTY -> createEmptyViewHolder(
                    view = inflater.inflate(emptyLayoutRes, parent, false)
                )
                TYPE_ERROR -> createErrorViewHolder(
                    view = inflater.inflate(errorLayoutRes, parent, false)
                )
                TYPE_LOADER -> createLoaderViewHolder(
                    view = inflater.inflate(loaderLayoutRes, parent, false)
                )
                TYPE_FOOTER -> createFooterViewHolder(
                    view = inflater.inflate(footerLayoutRes, parent, false)
                )
                else -> createCustomViewHolder(
                    view = inflateCustomItemLayout(parent.context, viewType, parent)
                    , viewType = viewType
                )
            }
        }
    }
}

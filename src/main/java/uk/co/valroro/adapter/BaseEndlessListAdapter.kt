/*
 * RecyclerView adapter that displays an EndlessList. The list's state (NotReady, Loading, Error,
 * Ready) decides how many rows exist and whether they are items, loader placeholders, an error row
 * or an empty row. submitList stores the unfiltered source and applyFilter derives currentList
 * from it, then redraws everything. getItemCount and getItemViewType both read currentList and
 * must agree on positions. onCreateViewHolder maps view types back to layouts and builds holders
 * reflectively.
 */
package uk.co.valroro.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * The value customItemType returns indexes customLayouts, so it must lie in 0 until
 * customLayouts.size. Every holder class needs a public (View, Function2) constructor.
 */
open class BaseEndlessListAdapter<T : WithEntityId>(
    private val emptyLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> = Pair(R.layout.endless_list_empty,
        EmptyEndlessListViewHolder::class),
    private val errorLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> = Pair(R.layout.endless_list_error,
        ErrorEndlessListViewHolder::class),
    private val loaderLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> = Pair(R.layout.endless_list_loader,
        LoaderEndlessListViewHolder::class),
    val customLayouts: List<Pair<Int, KClass<out BaseEndlessListViewHolder<*>>>>,
    val customItemType: (position: Int, value: T) -> Int = { _, _ -> 0 },
    private val listener: (T, Int) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<BaseEndlessListViewHolder<*>>() {

    // Predicate applied by applyFilter; the default keeps every item.
    private var filter: (T) -> Boolean = { true }
    private var sourceList: EndlessList<T> = EndlessList.NotReady(emptyList())
    // Consulted only in the NotReady state: true shows DEFAULT_ITEM_COUNT loader rows, false shows
    // no rows.
    open var canLoadMore: Boolean = true
    var currentList: EndlessList<T> = EndlessList.NotReady(emptyList())

    @SuppressLint("NotifyDataSetChanged")
    private fun applyFilter() {
        // Each branch rebuilds the same EndlessList subtype from the filtered items, so the state
        // survives filtering. Error also keeps its error.
        this.currentList = when (val list = this.sourceList) {
            is EndlessList.Error -> EndlessList.Error(list.items.filter(filter), list.error)
            is EndlessList.Ready -> EndlessList.Ready(list.items.filter(filter))
            is EndlessList.Loading -> EndlessList.Loading(list.items.filter(filter))
            is EndlessList.NotReady -> EndlessList.NotReady(list.items.filter(filter))
        }
        notifyDataSetChanged()
    }

    private fun createHolder(
        parent: ViewGroup,
        layoutId: Int,
        holderClass: KClass<out BaseEndlessListViewHolder<*>>
    ): BaseEndlessListViewHolder<T> {
        val view = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)

        // The listener is passed as the Function2 argument. A holder class lacking this exact
        // constructor fails here at runtime.
        return holderClass.java.getConstructor(View::class.java, Function2::class.java)
            .newInstance(view, listener)
            .let { onViewHolderCreated(it as BaseEndlessListViewHolder<T>) }
    }

    override fun getItemCount(): Int {
        return when (val list = currentList) {
            is EndlessList.NotReady -> {
                if (canLoadMore) {
                    DEFAULT_ITEM_COUNT
                } else {
                    0
                }
            }
            is EndlessList.Loading -> {
                // Items plus trailing loader rows, for example 5 items give 8 rows. With no items,
                // a full screen of loaders is shown instead.
                if (list.items.isNotEmpty()) {
                    currentList.items.size + LOADING_EXTRA_COUNT
                } else {
                    DEFAULT_ITEM_COUNT
                }
            }
            is EndlessList.Error -> 1
            is EndlessList.Ready -> {
                if (list.items.isNotEmpty()) {
                    currentList.items.size
                } else {
                    // One row for the empty view.
                    1
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val list = currentList) {
            is EndlessList.NotReady -> {
                VIEW_TYPE_LOADER
            }
            is EndlessList.Loading -> {
                // Positions past the real items are the trailing loader rows, for example
                // positions 5 to 7 when there are 5 items.
                if (position >= list.items.size) {
                    VIEW_TYPE_LOADER
                } else {
                    // The offset keeps custom types clear of types 1 to 3, so a custom type 0
                    // becomes 4.
                    customItemType(position, currentList.items[position]) + VIEW_TYPE_CUSTOM_OFFSET
                }
            }
            is EndlessList.Error -> VIEW_TYPE_ERROR
            is EndlessList.Ready -> {
                if (list.items.isEmpty()) {
                    VIEW_TYPE_EMPTY
                } else {
                    customItemType(position, currentList.items[position]) + VIEW_TYPE_CUSTOM_OFFSET
                }
            }
        }
    }

    // Reads the unfiltered sourceList, not the displayed currentList.
    fun itemAt(position: Int): T {
        return sourceList.items[position]
    }

    fun findById(id: String): T? {
        // First source item with a matching id, or null when none matches.
        return sourceList.items.filter { it.id == id }.getOrNull(0)
    }


    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        // Loader and empty rows lie past the items and bind nothing. In the Error state, only an
        // ErrorEndlessListViewHolder is given the error.
        if (currentList !is EndlessList.Error && position < currentList.items.size) {
            (holder as BaseEndlessListViewHolder<T>).bind(currentList.items[position])
        } else {
            (currentList as? EndlessList.Error)?.let { list ->
                (holder as? ErrorEndlessListViewHolder)?.showError(list.error)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEndlessListViewHolder<T> {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> createHolder(parent, emptyLayout.first, emptyLayout.second)
            VIEW_TYPE_ERROR -> createHolder(parent, errorLayout.first, errorLayout.second)
            VIEW_TYPE_LOADER -> createHolder(parent, loaderLayout.first, loaderLayout.second)
            else -> createHolder(
                parent,
                customLayouts[viewType - VIEW_TYPE_CUSTOM_OFFSET].first,
                customLayouts[viewType - VIEW_TYPE_CUSTOM_OFFSET].second
            )
        }
    }

    open fun onViewHolderCreated(
        newViewHolder: BaseEndlessListViewHolder<T>
    ): BaseEndlessListViewHolder<T> = newViewHolder

    open fun submitList(newList: EndlessList<T>) {
        sourceList = newList
        applyFilter()
    }

    // The result is always submitted as Ready, whatever state sourceList had. An item with no
    // matching id leaves the list unchanged.
    fun replaceItem(item: T) {
        sourceList.items.map { if (it.id == item.id) item else it }.let {
            submitList(EndlessList.Ready(it))
        }
    }

    private companion object {
        private const val VIEW_TYPE_EMPTY = 1
        private const val VIEW_TYPE_ERROR = 2
        private const val VIEW_TYPE_LOADER = 3
        private const val VIEW_TYPE_CUSTOM_OFFSET = 4

        private const val DEFAULT_ITEM_COUNT = 10
        private const val LOADING_EXTRA_COUNT = 3
    }

}

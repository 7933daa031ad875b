/*
 * Shows the chosen options of a field as labels in a wrapping list and lets the user change them
 * through a popup listing every option label. Tapping the view calls showDropdown, which builds a
 * fresh popup each time. Picking a label goes through selectOptionAndDismiss, which updates
 * selectedOptions, reports it through onOptionSelectionChanged and pushes the label to the shown
 * list. In multi-select mode, tapping a shown label removes it from the list first and then calls
 * deselectOption. Options are matched by label throughout, so a label missing from options never
 * reaches selectedOptions.
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import uk.co.valroro.feature.account.data.FieldOptionDto
import uk.co.valroro.feature.member.R as MemberR
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.theme.widget.getThemeFromContext

class MultiSelectOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every option the dropdown lists; picked labels are looked up here to find the option to
     * select or remove.
     */
    private val options = mutableListOf<FieldOptionDto>()
    /**
     * Current selection, passed as this same list instance to onOptionSelectionChanged; after a
     * dropdown pick in single-select mode it holds one entry.
     */
    private val selectedOptions = mutableListOf<FieldOptionDto>()
    private val recyclerView: RecyclerView
    /**
     * Holds either MultiSelectAdapter or StringItemAdapter, as chosen by createAdapter, and is
     * replaced whenever multiselectable is set.
     */
    private var listAdapter: ListAdapter<String, RecyclerView.ViewHolder>
    /**
     * Starts true, so a new view behaves as multi-select until multiselectable is set to false.
     */
    private var multiSelectable = true

    /**
     * Receives selectedOptions itself rather than a copy, so a receiver that keeps the list sees
     * later changes.
     */
    var onOptionSelectionChanged: (List<FieldOptionDto>) -> Unit = { _ -> }

    init {
        LayoutInflater.from(context).inflate(MemberR.layout.view_multi_select_option, this, true)
        // 40dp is converted to pixels with the display density, for example 80px at density 2.
        minHeight = with(Density(context)) { 40.dp.roundToPx() }

        // The tint stays on the view and is applied to the drawable set on the next line.
        backgroundTintList = ColorStateList.valueOf(
            ThemeColor.POST_DETAIL.colorInt(context).withAlpha(0.2f)
        )
        background = ContextCompat.getDrawable(context, R.drawable.filter_field_background)

        recyclerView = findViewById<RecyclerView>(MemberR.id.selected_options_list)!!
        // Wraps labels onto new rows, aligned left; auto-measure lets the list take its height
        // from its content.
        recyclerView.layoutManager = FlowLayoutManager().apply {
            isAutoMeasureEnabled = true
            setAlignment(Alignment.LEFT)
        }
        listAdapter = createAdapter(multiSelectable)
        recyclerView.adapter = listAdapter
        isClickable = true
        isFocusable = true
        setOnClickListener { showDropdown() }
    }

    /**
     * Setting this swaps in a new, empty adapter, so shown labels disappear until
     * setSelectedOptions runs again; selectedOptions is left as it was.
     */
    var multiselectable: Boolean
        get() = multiSelectable
        set(value) {
            multiSelectable = value
            listAdapter = createAdapter(value)
            recyclerView.adapter = listAdapter
        }

    /**
     * Replaces the option list only; the selection and the shown labels are unchanged.
     */
    fun setOptions(options: List<FieldOptionDto>) {
        this.options.clear()
        this.options.addAll(options)
    }

    /**
     * Does not fire onOptionSelectionChanged and does not check the options against the option
     * list.
     */
    fun setSelectedOptions(options: List<FieldOptionDto>) {
        selectedOptions.clear()
        selectedOptions.addAll(options)
        listAdapter.submitList(selectedOptions.map { it.label })
    }

    /**
     * Does not fire onOptionSelectionChanged, so listeners are not told of the cleared selection.
     */
    fun clearSelection() {
        selectedOptions.clear()
        listAdapter.submitList(emptyList())
    }

    fun showDropdown() {
        // With nothing to pick, no popup opens.
        if (options.isEmpty()) return
        ViewExt.hideKeyboard(this)

        // A new list and popup are built on each call; the popup is captured by the item click so
        // the pick can dismiss it.
        val dropdownRecyclerView = RecyclerView(context)
        val popupWindow = PopupWindow(context).apply {
            setBackgroundDrawable(context.getThemeFromContext().getShapeByKey("filters_dropdown_background"))
            // Outside touches and focus let the popup close when the user taps elsewhere or
            // presses back.
            isOutsideTouchable = true
            isFocusable = true
        }

        with(popupWindow) {
            // The width is read at the moment of opening, so the popup matches the view. The
            // height is fixed at 200dp and longer lists scroll.
            width = this@MultiSelectOptionView.width
            height = with(Density(context)) { 200.dp.roundToPx() }
            contentView = dropdownRecyclerView
        }

        with(dropdownRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = StringItemAdapter(
                layoutRes = MemberR.layout.item_dropdown_option,
                 itemClickListener = { itemLabel ->
                    selectOptionAndDismiss(itemLabel, popupWindow)
                }).apply { submitList(options.map { it.label }) }
        }
        // Anchored directly below this view.
        popupWindow.showAsDropDown(this)
    }

    private fun addToCurrentList(adapter: ListAdapter<String, RecyclerView.ViewHolder>, item: String) {
        // currentList is read-only, and submitList needs a new list to diff against, so it is
        // copied and then appended to.
        val currentList = adapter.currentList.toMutableList()
        currentList.add(item)
        adapter.submitList(currentList)
    }

    // In single-select mode tapping the shown option reopens the dropdown.
    @Suppress("UNCHECKED_CAST")
    private fun createAdapter(multiSelectable: Boolean): ListAdapter<String, RecyclerView.ViewHolder> = if (multiSelectable) {
        // Both adapters are ListAdapter of String with their own holder type; the unchecked cast
        // lets one field hold either.
        MultiSelectAdapter { itemLabel ->
            deselectOption(itemLabel)
        }
    } else {
        StringItemAdapter(MemberR.layout.item_selected_option_single) {
            showDropdown()
        }
    } as ListAdapter<String, RecyclerView.ViewHolder>

    private fun selectOptionAndDismiss(itemLabel: String, popupWindow: PopupWindow) {
        // Picking a label that is already selected does nothing, and the popup stays open.
        if (selectedOptions.none { it.label == itemLabel }) {
            if (!multiSelectable) {
                // Single-select drops the previous pick, e.g. with A selected, picking B leaves
                // only B.
                selectedOptions.clear()
            }
            // If the label is missing from options, the callback is skipped, yet the label is
            // still shown below.
            options.find { it.label == itemLabel }?.let {
                selectedOptions.add(it)
                onOptionSelectionChanged(selectedOptions)
            }
            if (multiSelectable) {
                // Multi-select appends to the shown labels; single-select replaces them with the
                // one pick.
                addToCurrentList(listAdapter, itemLabel)
            } else {
                listAdapter.submitList(listOf(itemLabel))
            }
            popupWindow.dismiss()
        }
    }

    /**
     * Called by the multi-select adapter after the label has already left the shown list, so this
     * only updates selectedOptions and notifies.
     */
    fun deselectOption(itemLabel: String) {
        options.find { it.label == itemLabel }?.let {
            selectedOptions.remove(it)
            onOptionSelectionChanged(selectedOptions)
        }
    }

    /**
     * A plain label list, used both for the popup rows, where a click picks, and for the
     * single-select display, where a click reopens the dropdown.
     */
    class StringItemAdapter(
        @LayoutRes private val layoutRes: Int,
        private val itemClickListener: ((String) -> Unit)? = null
    ) : ListAdapter<String, StringItemAdapter.ViewHolder>(StringItemCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return ViewHolder(view, itemClickListener)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindText(getItem(position))
        }

        class ViewHolder(view: View, itemClickListener: ((String) -> Unit)? = null) :
            RecyclerView.ViewHolder(view) {
            /**
             * Holds the label last bound, so a click reports what the reused holder shows now.
             */
            private var currentText: String? = null
            private val textView: TextView = view.findViewById<TextView>(MemberR.id.option_label)!!

            init {
                if (itemClickListener == null) {
                    view.setOnClickListener(null)
                } else {
                    view.setOnClickListener {
                        currentText?.let { itemClickListener.invoke(it) }
                    }
                }
            }

            fun bindText(text: String) {
                currentText = text
                textView.text = text
            }
        }
    }

    /**
     * Compares labels by string equality for both identity and content, so two options sharing a
     * label count as one item.
     */
    object StringItemCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    /**
     * Shows the selected labels; tapping one removes it.
     */
    class MultiSelectAdapter(
        private val onItemClick: (String) -> Unit
    ) : ListAdapter<String, MultiSelectAdapter.ViewHolder>(StringItemCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(MemberR.layout.item_selected_option_multi, parent, false)
            return ViewHolder(view) { position ->
                if (position == RecyclerView.NO_POSITION) return@ViewHolder
                val item = getItem(position)
                val currentList = currentList.toMutableList()
                currentList.removeAt(position)
                // The callback runs in the commit callback, after the shortened list is applied,
                // so deselectOption sees the label already gone from display.
                submitList(currentList) {
                    onItemClick(item)
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindLabel(getItem(position))
        }

        class ViewHolder(itemView: View, onItemClick: (Int) -> Unit) :
            RecyclerView.ViewHolder(itemView) {
            private val labelView: TextView = itemView.findViewById<TextView>(MemberR.id.option_label)!!

            init {
                itemView.setOnClickListener {
                    // The position is read at click time rather than at creation, because holders
                    // are rebound to other items.
                    onItemClick(bindingAdapterPosition)
                }
            }

            fun bindLabel(label: String) {
                labelView.text = label
            }
        }
    }
}

/*
 * Shows a field's chosen options as labels in a flowing row, and lets the user pick more from a
 * popup list that opens when the view is tapped. The view keeps the full option list and the
 * selected options. It matches labels back to options by their label text and reports each pick or
 * removal through onOptionSelectionChanged. In multi-select mode each label is a removable chip.
 * In single-select mode one label is shown, and tapping it reopens the popup. setMultiselectable
 * swaps the row's adapter, so it needs to come before setSelectedOptions.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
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
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.data.FieldOptionDto
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.lighter
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.theme.widget.asTheme

class MultiSelectOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Full set the user can pick from. setOptions fills it, and it is read only when the popup is
     * built or a label is mapped back to an option.
     */
    private val options: ArrayList<FieldOptionDto> = arrayListOf()
    /**
     * Options currently chosen, in the order they were picked. This same list object is passed to
     * onOptionSelectionChanged, so a receiver that keeps it will see later changes.
     */
    private val selectedOptions: ArrayList<FieldOptionDto> = arrayListOf()

    private val recyclerView: RecyclerView
    private var multiselectable: Boolean = true
    var onOptionSelectionChanged: (List<FieldOptionDto>) -> Unit = {}
    /**
     * Adapter of the label row. setMultiselectable replaces it, so methods read this field at call
     * time instead of holding on to an earlier adapter.
     */
    private lateinit var adapter: ListAdapter<String, *>

    init {
        LayoutInflater.from(context).inflate(R.layout.f0, this, true)
        // 40dp is converted to pixels for this device's density, so an empty row still has a
        // tappable height.
        minHeight = with(Density(context)) { 40.dp.roundToPx() }
        backgroundTintList =
            ColorStateList.valueOf(ThemeColor.POST_DETAIL.colorInt(context).lighter(0.2f))
        background = ContextCompat.getDrawable(context, R.drawable.r)
        recyclerView = findViewById(R.id.O1)

        recyclerView.layoutManager =
            FlowLayoutManager().apply {
                H1(true)
                setAlignment(Alignment.LEFT)
            }

        // multiselectable still has its default of true here, so the view starts as a chip row
        // until setMultiselectable changes it.
        adapter = createAdapter(multiselectable)
        recyclerView.adapter = adapter
        isClickable = true
        isFocusable = true

        setOnClickListener(this::handleClick)
    }

    private fun handleClick(view: View) {
        showDropdown()
    }

    /**
     * Copies currentList into a new list, because submitList needs a separate list for DiffUtil to
     * compare against the old one.
     */
    private fun appendOption(adapter: ListAdapter<String, *>, label: String) {
        val currentList = adapter.currentList.toMutableList()
        currentList.add(label)
        adapter.submitList(currentList)
    }

    /**
     * Empties the selection and the shown labels without calling onOptionSelectionChanged. Callers
     * that need the change recorded update their own state, as ViewDropdownFilter.clear does.
     */
    fun clearSelection() {
        selectedOptions.clear()
        adapter.submitList(listOf())
    }

    private fun createAdapter(multiSelect: Boolean): ListAdapter<String, *> = if (multiSelect) {
        // Runs when a chip is tapped for delete. The chip adapter has already removed the label
        // from its list; here the first option with that label is dropped from selectedOptions and
        // the new selection is reported. A label that matches no option changes nothing.
        MultiSelectAdapter { value -> // on delete
            options.find { it.label == value }?.let { option ->
                selectedOptions.remove(option)
                onOptionSelectionChanged(selectedOptions)
            }
        }
    } else {
        // Single-select shows one label, and tapping it reopens the popup instead of removing it.
        StringItemAdapter(R.layout.h0, onItemClick = { showDropdown() })
    }

    fun isMultiselectable(): Boolean {
        return multiselectable
    }

    fun showDropdown() {
        // With no options the popup would be empty, so nothing opens.
        if (options.isEmpty()) return
        with(ViewExt) { this@MultiSelectOptionView.hideKeyboard() }
        val dropdownRecyclerView = RecyclerView(context)
        // A new popup and list are built on each call. Setting both outside-touchable and
        // focusable lets a tap outside close it, and its width follows this view's current width.
        val popupWindow = PopupWindow(context).apply {
            setBackgroundDrawable(
                context.asTheme.drawable("filters_dropdown_background")
            )
            isOutsideTouchable = true
            isFocusable = true
            width = this@MultiSelectOptionView.width
            height = with(Density(context)) { 200.dp.roundToPx() }
            contentView = dropdownRecyclerView
        }
        dropdownRecyclerView.layoutManager = LinearLayoutManager(context)
        val dropdownAdapter = StringItemAdapter(R.layout.H) { option ->
            if (selectedOptions.find { it.label == option } == null) {
                // Single-select keeps at most one option, so the earlier pick is dropped before
                // the new one is added.
                if (!isMultiselectable()) selectedOptions.clear()
                options.find { it.label == option }?.let {
                    selectedOptions.add(it)
                    onOptionSelectionChanged(selectedOptions)
                }
                if (isMultiselectable()) {
                    appendOption(adapter, option)
                } else {
                    adapter.submitList(listOf(option))
                }

                popupWindow.dismiss()
            }
        }.apply {
            val optionsList = options.map { it.label }
            submitList(optionsList)
        }
        dropdownRecyclerView.adapter = dropdownAdapter

        popupWindow.showAsDropDown(this)
    }

    public fun setMultiselectable(multiselectable: Boolean) {
        this.multiselectable = multiselectable
        // The new adapter starts empty, so any labels shown before are dropped. Call
        // setSelectedOptions afterwards to show the selection.
        adapter = createAdapter(multiselectable)
        recyclerView.adapter = adapter
    }

    /**
     * Replaces only the source list; the current selection and shown labels stay as they are.
     */
    fun setOptions(options: List<FieldOptionDto>) {
        this.options.clear()
        this.options.addAll(options)
    }

    /**
     * Copies the given options so later changes to the caller's list don't reach this view, then
     * shows their labels without reporting a change.
     */
    fun setSelectedOptions(options: List<FieldOptionDto>) {
        selectedOptions.clear()
        selectedOptions.addAll(options)
        adapter.submitList(selectedOptions.map { it.label })
    }

    /**
     * Plain label list used both by the popup and by the single-select row. A null onItemClick
     * leaves the rows without a click listener.
     */
    class StringItemAdapter(
        private val layoutId: Int,
        private val onItemClick: ((String) -> Unit)?
    ) : ListAdapter<String, StringItemAdapter.ViewHolder>(StringItemCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
            return ViewHolder(view, onItemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        class ViewHolder(itemView: View, onItemClick: ((String) -> Unit)?) :
            RecyclerView.ViewHolder(itemView) {
            private val label: TextView = itemView.findViewById(R.id.s3)
            /**
             * Holds the text from the last bind, so a click reports the label this recycled row
             * shows now. Before any bind, a click does nothing.
             */
            private var currentText: String? = null

            init {
                if (onItemClick == null) {
                    itemView.setOnClickListener(null)
                } else {
                    itemView.setOnClickListener {
                        currentText?.let { onItemClick(it) }
                    }
                }
            }

            fun bind(text: String) {
                currentText = text
                label.text = text
            }
        }
    }

    /**
     * Strings are compared by value for both identity and content, so DiffUtil treats equal labels
     * as the same row.
     */
    object StringItemCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    class MultiSelectAdapter(
        private val onItemClick: (String) -> Unit
    ) : ListAdapter<String, MultiSelectAdapter.ViewHolder>(StringItemCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.g0, parent, false)
            // The removal happens inside the adapter. The tapped position is checked because
            // bindingAdapterPosition can be NO_POSITION (-1) while an update is pending. Example:
            // with chips [B, A], tapping position 0 makes the list [A], and "B" is passed on once
            // the diff is applied.
            return ViewHolder(view, onItemClick = { position ->
                if (position in currentList.indices) {
                    val removedValue = getItem(position)
                    val updatedList = currentList.toMutableList()
                    updatedList.removeAt(position)

                    // Report the removed value once the updated list has been applied
                    submitList(updatedList) {
                        onItemClick(removedValue)
                    }
                }
            })
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bindLabel(item)
        }

        class ViewHolder(itemView: View, onItemClick: (Int) -> Unit) :
            RecyclerView.ViewHolder(itemView) {
            private val label: TextView = itemView.findViewById(R.id.s3)

            init {
                itemView.setOnClickListener {
                    onItemClick(
                        bindingAdapterPosition
                    )
                }
            }

            fun bindLabel(text: String) {
                label.text = text
            }
        }
    }
}

/*
 * Renders one collapsible filter section: a header with title, active marker and clear button,
 * above a container that holds one input view per field, or one from/to range view per pair of
 * number fields. bind inflates the layout, builds the child views and gives each the same
 * updateFilter callback. Any child edit then restyles the header, recomputes which children are
 * shown from their onlyIf dependencies, and notifies the owner. filter is set only in bind, so
 * bind must run before clear. clear reaches the children through ClearFilterInterface.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.data.FieldOnlyIfFieldDto
import uk.co.valroro.feature.account.data.FieldOptionDto
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.view.setGone

class ViewFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ClearFilterInterface {

    /**
     * Set only by bind; reading it earlier, as clear does through applyFilterStyle, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filter: FilterSource

    private var expandArrow: View? = null
    private var clearButton: TextView? = null
    private var hintView: View? = null
    private var filterContainer: ViewGroup? = null
    private var headerView: View? = null
    private var titleView: TextView? = null
    private var activeIndicator: View? = null

    /**
     * Replaced by bind and fired at the end of every updateFilter pass and every clear; the
     * default does nothing.
     */
    var onFilterValueChanged: () -> Unit = {}

    fun bind(filter: FilterSource, onFilterValueChanged: () -> Unit) {
        this.filter = filter
        this.onFilterValueChanged = onFilterValueChanged
        LayoutInflater.from(context).inflate(R.layout.M, this, true)

        this.expandArrow = findViewById(R.id.h0)
        this.clearButton = findViewById(R.id.J0)
        this.hintView = findViewById(R.id.L1)
        this.filterContainer = findViewById(R.id.c2)
        this.headerView = findViewById(R.id.L2)
        this.titleView = findViewById(R.id.s3)
        this.activeIndicator = findViewById(R.id.L3)

        this.titleView?.text = filter.title()

        // An inactive filter starts collapsed, and an active one starts expanded.
        this.filterContainer?.setGone(filter.isActive().not())

        this.headerView?.setOnClickListener(::onHeaderClicked)

        this.clearButton?.setTextColor(buildTextColors())
        this.clearButton?.setOnClickListener(::onClearClicked)

        // Filled only after the child views exist; the updateFilter lambda below captures this
        // map, so visibility checks see every child view from then on.
        val fields: MutableMap<FieldSource, View> = mutableMapOf()

        val updateFilter: () -> Unit = {
            applyFilterStyle()
            updateVisibility(fields)
            onFilterValueChanged.invoke()
        }


        // In range mode only number fields get a view; other field types in the filter are left
        // out.
        val views = if (filter.isRange()) {
            createRangeViews(updateFilter)
        } else {
            createFieldViews(updateFilter)
        }

        fields.putAll(views)

        // mutableMapOf keeps insertion order, so children are added in the same order as
        // filter.fields().
        fields.keys.forEach {
            this.filterContainer?.addView(fields[it])
        }

        // Runs once during bind to set the initial header style and child visibility; this also
        // fires onFilterValueChanged before any user edit.
        updateFilter()
    }

    fun hideHint() {
        this.hintView?.setGone(true)
    }

    /**
     * Maps each field to an input view by type, keeping field order. A field whose type has no
     * case here gets no view and is absent from the map, so updateVisibility leaves it alone.
     */
    private fun createFieldViews(updateFilter: () -> Unit): LinkedHashMap<FieldSource, FrameLayout> {
        val views: LinkedHashMap<FieldSource, FrameLayout> = linkedMapOf()

        this.filter.fields().forEach { filterField ->

            val view: FrameLayout? = when (filterField.type()) {
                FieldType.LIST -> {
                    ViewDropdownFilter(context).apply {
                        // Dropdowns take the section-wide dropdownMode from the filter rather than
                        // from the field.
                        setup(filterField, this@ViewFilter.filter.dropdownMode(), updateFilter)
                    }
                }
                FieldType.STRING -> {
                    ViewStringFilter(context).apply {
                        bind(filterField, false, updateFilter)
                    }
                }
                FieldType.NUMBER -> {
                    // Number fields reuse the string input, with the second argument true here and
                    // false for STRING.
                    ViewStringFilter(context).apply {
                        bind(filterField, true, updateFilter)
                    }
                }
                FieldType.BOOLEAN -> {
                    ViewSwitchFilter(context).apply {
                        bind(filterField, updateFilter)
                    }
                }
                else -> {
                    null
                }
            }

            view?.let { views[filterField] = it }
        }

        return views
    }

    /**
     * Pairs number fields in order: the view at odd index i takes fields i-1 and i as from and to,
     * and is keyed by the second. With five number fields, indexes 1 and 3 produce two views and
     * the fifth field gets none. Only the second field of each pair is a map key, so an onlyIf
     * rule on the first field has no view to hide.
     */
    private fun createRangeViews(updateFilter: () -> Unit): LinkedHashMap<FieldSource, ViewRangeFilter> {
        val views: LinkedHashMap<FieldSource, ViewRangeFilter> = linkedMapOf()
        val numbers = this.filter.fields().filter { it.type() == FieldType.NUMBER }

        numbers.forEachIndexed { index, fieldSource ->
            if ((index+1) % 2 == 0) {
                val view = ViewRangeFilter(context)
                view.bind(numbers[index - 1], numbers[index], updateFilter)
                views[fieldSource] = view
            }
        }

        return views
    }

    private fun onHeaderClicked(view: View) {
        // True when the container is currently shown, so this click collapses it; the arrow turns
        // 180 degrees while collapsed and back to 0 when expanded.
        val collapsed = this.filterContainer?.visibility == View.VISIBLE
        this.filterContainer?.setGone(collapsed)
        this.expandArrow?.rotation = if (collapsed) 180f else 0f
    }

    private fun onClearClicked(view: View) {
        clear()
    }

    /**
     * Children that do not implement ClearFilterInterface keep their values. After clearing, the
     * header is restyled, the owner is notified, and the section collapses whatever its previous
     * state.
     */
    override fun clear() {
        val childCount = this.filterContainer?.childCount ?: 0
        for (index in 0 until childCount) {
            val child = this.filterContainer?.getChildAt(index)
            if (child is ClearFilterInterface) {
                child.clear()
            }
        }
        this.applyFilterStyle()
        this.onFilterValueChanged.invoke()
        this.filterContainer?.setGone(true)
    }

    private fun buildTextColors(): ColorStateList {
        val color = ThemeColor.POST_TEXT
        val textColor = color.colorInt(context)

        // ColorStateList uses the first state set that matches, so an enabled button gets the full
        // text colour and a disabled one the same colour at 0.15 alpha.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled), // Disabled
            intArrayOf(-android.R.attr.state_checked), // Unchecked
            intArrayOf(android.R.attr.state_pressed) // Pressed
        )

        val colors = intArrayOf(
            textColor,
            textColor.withAlpha(0.15f),
            textColor,
            textColor
        )

        return ColorStateList(states, colors)
    }

    /**
     * Title colour, active marker and clear button all follow filter.isActive(), so the clear
     * button shows only while isActive() is true.
     */
    private fun applyFilterStyle() {
        val color = if (this.filter.isActive()) ThemeColor.POST_TINT else ThemeColor.POST_TEXT
        this.titleView?.setTextColor(color.colorInt(context))
        this.activeIndicator?.visibility = if (this.filter.isActive()) View.VISIBLE else View.GONE
        this.clearButton?.visibility = if (this.filter.isActive()) View.VISIBLE else View.GONE
    }

    /**
     * For each field with onlyIf dependencies, looks up the referenced field by code within this
     * filter, taking the first match. Each dependency sets the view's visibility in turn, so with
     * several dependencies the last one processed decides. If the referenced code is not found,
     * every branch below yields false and the view is hidden.
     */
    private fun updateVisibility(views: Map<FieldSource, View>) {
        this.filter.fields().forEach {
            val view = views[it]
            val dependencies: MutableList<FieldOnlyIfFieldDto>? = it.onlyIfFields()
            dependencies?.forEach { onlyIf ->
                val code = onlyIf.fieldCode()
                val filterValue: Any? = onlyIf.expectedValue()

                val showIfField = filter.fields().firstOrNull { it.code() == code }

                val selectedValues: Any? = showIfField?.value()

                // Keeps only the option values of the referenced field that are currently
                // selected. It tests membership when the value is a list and equality otherwise;
                // options a, b, c with value [b, c] give [b, c].
                val values: List<Any?> = showIfField
                    ?.options()
                    ?.map(FieldOptionDto::optionValue)
                    ?.filter { option ->
                        if (selectedValues is List<*>) selectedValues.contains(option) else selectedValues == option
                    }
                    .orEmpty()

                // A list matches when any selected option of the referenced field is in it. Null matches
                // when the referenced field exists and has a value. Anything else must equal the
                // field's value.
                val isValueSelected = when (filterValue) {
                    is List<*> -> {
                        // Example: expected [a, b] with selected options [b, c] matches on b, so
                        // the view is shown.
                        values.any { filterValue.contains(it) }
                    }
                    null -> {
                        showIfField != null && showIfField.hasValue()
                    }
                    else -> {
                        // Compares the referenced field's raw value directly with the expected
                        // value, without using the filtered options.
                        selectedValues == filterValue
                    }
                }

                view?.setGone(isValueSelected.not())
            }
        }
    }
}

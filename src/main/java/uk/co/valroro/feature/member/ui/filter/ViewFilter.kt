/*
 * Builds a collapsible filter panel for one FilterSource: bind inflates the layout, creates one
 * child input view per field (or per from/to pair of number fields in range mode) and adds them to
 * a container. Every child gets the same change callback, which refreshes the tint and clear
 * label, re-evaluates which dependent field views are shown and then calls the caller's callback.
 * The toggle row opens and closes the container, and the clear label clears every child that
 * implements ClearFilterInterface. bind must run before any other method, because filter is
 * lateinit and the child views are only looked up there.
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.view.setGone

class ViewFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {

    /**
     * Set by bind; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var filter: FilterSource
    private var titleLabel: android.widget.TextView? = null
    private var valueLabel: android.widget.TextView? = null
    private var arrowIcon: View? = null
    private var resetButton: View? = null
    private var tintIndicator: View? = null
    private var toggleButton: View? = null
    private var filterContainer: android.view.ViewGroup? = null
    /**
     * Replaced by bind; clear calls it directly, while child edits reach it through
     * notifyFilterChanged.
     */
    var onFilterValueChanged: () -> Unit = {}

    fun bind(filter: FilterSource, onFilterValueChanged: () -> Unit) {
        this.filter = filter
        this.onFilterValueChanged = onFilterValueChanged

        LayoutInflater.from(context).inflate(R.layout.view_filter, this, true)

        arrowIcon = findViewById(R.id.filter_arrow)
        titleLabel = findViewById(R.id.filter_clear)
        resetButton = findViewById(R.id.filter_reset)
        filterContainer = findViewById(R.id.filter_container)
        toggleButton = findViewById(R.id.filter_toggle)
        valueLabel = findViewById(R.id.filter_label)
        tintIndicator = findViewById(R.id.filter_indicator)

        valueLabel?.text = filter.label
        // The container starts open only when the filter already holds a value.
        filterContainer?.setGone(!filter.hasAnyValue())
        toggleButton?.setOnClickListener { updateExpandState() }
        titleLabel?.setTextColor(createTextColorStates())

        // The view with id filter_clear is the clear control; updateIndicators shows it only while
        // some value is set.
        titleLabel?.setOnClickListener { clear() }

        val views = LinkedHashMap<FieldSource, View>()
        // The lambda reads views only when it runs, and buildFilterViews fills the map before its
        // first call, so the dependency lookup always sees every child view.
        buildFilterViews(views) { notifyFilterChanged(views, onFilterValueChanged) }
    }

    fun updateExpandState() {
        // When the container is visible the flag is true, setGone gets true and the arrow turns to
        // 180 degrees; otherwise setGone gets false and the arrow returns to 0.
        val shouldExpand = filterContainer?.visibility == VISIBLE
        filterContainer?.setGone(shouldExpand)
        arrowIcon?.rotation = if (shouldExpand) 180f else 0f
    }

    override fun clear() {
        val count = filterContainer?.childCount ?: 0
        for (i in 0 until count) {
            val child = filterContainer?.getChildAt(i)
            if (child is ClearFilterInterface) child.clear()
        }
        // Children are cleared first so hasAnyValue already sees the emptied fields when the tint
        // and clear label refresh; dependent visibility is not re-run here.
        updateIndicators()
        onFilterValueChanged.invoke()
        filterContainer?.setGone(true)
    }

    fun showResetButton() {
        resetButton?.setGone(true)
    }

    private fun buildFilterViews(views: MutableMap<FieldSource, View>, notifyChange: () -> Unit) {
        if (filter.isCustomUserFieldRange) {
            views.putAll(createRangeViews(notifyChange))
        } else {
            views.putAll(createFieldViews(notifyChange))
        }
        // Both builders return insertion-ordered maps, so children are added in the order of
        // filter.fields.
        views.keys.forEach { string ->
            filterContainer?.addView(views[string])
        }
        // Runs once after the children are attached so indicators and dependent visibility match
        // the initial values; this also invokes the caller's callback during bind.
        notifyChange()
    }

    private fun notifyFilterChanged(views: Map<FieldSource, View>, onFilterValueChanged: () -> Unit) {
        updateIndicators()
        updateDependentVisibility(views)
        onFilterValueChanged.invoke()
    }

    private fun updateIndicators() {
        // A set value tints the label with POST_TINT and shows the indicator and clear label; with
        // no value the label uses POST_TEXT and both are gone.
        val color = if (filter.hasAnyValue()) ThemeColor.POST_TINT else ThemeColor.POST_TEXT
        valueLabel?.setTextColor(color.colorInt(context))
        tintIndicator?.visibility = if (filter.hasAnyValue()) View.VISIBLE else View.GONE
        titleLabel?.visibility = if (filter.hasAnyValue()) View.VISIBLE else View.GONE
    }

    // Hides each field view whose onlyIfField conditions are not met.
    private fun updateDependentVisibility(viewMap: Map<FieldSource, View>) {
        for (field in filter.fields) {
            val view = viewMap[field]
            field.onlyIfField?.forEach { dependencies ->
                val key = dependencies.name
                val expected = dependencies.value

                val targetField = filter.fields.firstOrNull { it.name == key }

                val actual = targetField?.value

                val actualList = targetField?.selectedOptions?.map { it.value }.orEmpty()
                // A List expectation matches if any selected option value is in it, e.g. expected
                // ["a","b"] with selection ["b"] matches; a non-null value must equal the target's
                // value; a null expectation only needs the target to have a value. A missing
                // target field never matches.
                val matches = when (expected) {
                    is List<*> -> actualList.any { it in expected }
                    else -> when {
                        expected != null -> actual == expected
                        targetField?.hasValue() == true -> true
                        else -> false
                    }
                }

                view?.setGone(!matches)
            }
        }
    }

    // Consecutive number fields form from/to pairs; each pair shares one range view.
    private fun createRangeViews(onFilterValueChanged: () -> Unit): MutableMap<FieldSource, View> {
        val viewMap: MutableMap<FieldSource, View> = mutableMapOf()
        val numbers = filter.fields.filter { it.type == FieldType.NUMBER }

        // Number fields pair as (0,1), (2,3) and so on, and each range view is keyed by the second
        // field of its pair; with five number fields, views exist for indices 1 and 3 and the
        // fifth field gets none.
        numbers.forEachIndexed { i, iView ->
            if (i % 2 == 1) {
                ViewRangeFilter(context).apply {
                    bind(numbers[i - 1], numbers[i], onFilterValueChanged)
                    viewMap[iView] = this
                }
            }
        }
        return viewMap
    }

    private fun createFieldViews(onFilterValueChanged: () -> Unit): MutableMap<FieldSource, View> {
        val viewMap: MutableMap<FieldSource, View> = mutableMapOf()
        for (field in filter.fields) {
            // NUMBER fields reuse the string view with the flag set to true; LIST fields also
            // receive isCustomUserFieldEquals.
            val view = when (field.type) {
                FieldType.STRING -> ViewStringFilter(context).apply { setup(field, false, onFilterValueChanged) }
                FieldType.NUMBER -> ViewStringFilter(context).apply { setup(field, true, onFilterValueChanged) }
                FieldType.LIST -> ViewDropdownFilter(context).apply {
                    setupFilter(field,filter.isCustomUserFieldEquals,onFilterValueChanged)
                }
                FieldType.BOOLEAN -> ViewSwitchFilter(context).apply { setup(field, onFilterValueChanged) }
                else -> null
            }
            // Types with no matching view are left out of the map, so updateDependentVisibility
            // finds no view for them and skips them.
            view?.let { viewMap[field] = it }
        }
        return viewMap
    }

    private fun createTextColorStates(): ColorStateList {
        val baseColor = ThemeColor.POST_TEXT.colorInt(context)
        val colors = intArrayOf(
            baseColor,
            baseColor.withAlpha(0.15f),
            baseColor,
            baseColor
        )
        // ColorStateList uses the first state set that matches, so an enabled label gets the base
        // colour and a disabled one the same colour at 15% alpha.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed)
        )
        return ColorStateList(states, colors)
    }
}

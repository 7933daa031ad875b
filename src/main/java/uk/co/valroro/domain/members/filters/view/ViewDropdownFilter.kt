/*
 * Wraps a MultiSelectOptionView as a clearable filter tied to a FieldSource. setup fills the
 * picker from the field's options and current selection. Each change the user makes is copied back
 * into field.selectedOptions before onValueChanged runs.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.FieldSource

class ViewDropdownFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {

    /**
     * Assigned only in setup, so calling clear before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mulltiSelectView: MultiSelectOptionView
    var field: FieldSource? = null
    var multiSelect: Boolean = false
    var onValueChanged: () -> Unit = {}

    override fun clear() {
        // Resets the field's value, its selected list and the picker, without calling
        // onValueChanged.
        field?.setValue(null)
        field?.selectedOptions?.clear()
        mulltiSelectView.clearSelection()
    }

    fun setup(field: FieldSource, multiSelect: Boolean, onValueChanged: () -> Unit) {
        this.field = field
        this.multiSelect = multiSelect
        this.onValueChanged = onValueChanged
        LayoutInflater.from(context).inflate(R.layout.N, this, true)
        mulltiSelectView = findViewById(R.id.d4)
        // The mode is set before the selection because setMultiselectable replaces the adapter and
        // would drop any labels shown earlier.
        mulltiSelectView.setMultiselectable(multiSelect)
        mulltiSelectView.setOptions(field.options)
        mulltiSelectView.setSelectedOptions(field.selectedOptions)
        mulltiSelectView.onOptionSelectionChanged = { options ->
            field.selectedOptions.clear()
            field.selectedOptions.addAll(options)
            onValueChanged()
        }
    }
}

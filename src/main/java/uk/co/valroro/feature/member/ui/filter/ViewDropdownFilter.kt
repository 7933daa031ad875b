/*
 * Wraps a MultiSelectOptionView for one FieldSource. It copies the field's options and current
 * selection into the view and mirrors each selection change back into field.selectedOptions before
 * calling onValueChanged. setupFilter must run before clear, because clear uses the view found
 * there.
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.member.R as MemberR

class ViewDropdownFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {

    var onValueChanged: () -> Unit = {}

    var field: FieldSource? = null
    var multiSelect: Boolean = false
    private lateinit var mulltiSelectView: MultiSelectOptionView

    fun setupFilter(field: FieldSource, multiSelect: Boolean, onValueChanged: () -> Unit) {
        this.field = field
        this.multiSelect = multiSelect
        this.onValueChanged = onValueChanged

        val root = LayoutInflater.from(context).inflate(MemberR.layout.view_dropdown_filter, this, true)
        mulltiSelectView = root.findViewById<MultiSelectOptionView>(MemberR.id.multi_select_view)!!
        mulltiSelectView.apply {
            // Set before the selection, because the setter swaps in an empty adapter that would
            // drop labels already shown.
            multiselectable = multiSelect
            setOptions(field.options)
            setSelectedOptions(field.selectedOptions)
            // Replaces the field's list contents with the view's selection, then notifies the
            // owner.
            onOptionSelectionChanged = { options ->
                field.selectedOptions.clear()
                field.selectedOptions.addAll(options)
                onValueChanged.invoke()
            }
        }
    }

    /**
     * Resets the field and the view without invoking onValueChanged, since clearSelection fires no
     * selection callback.
     */
    override fun clear() {
        field?.value = null
        field?.selectedOptions?.clear()
        mulltiSelectView.clearSelection()
    }
}

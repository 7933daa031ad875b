/*
 * Turns an on/off switch into a filter value. bind inflates the layout, shows the field's label,
 * sets the switch from the field, then writes each toggle back into the field before calling the
 * change callback. Off is stored as null, not false, so an unset filter and a switched-off one
 * look the same.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.FieldSource

class ViewSwitchFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ClearFilterInterface {

    private var titleView: TextView? = null
    private var switchView: SwitchCompat? = null

    private var onValueChanged: () -> Unit = {}
    var field: FieldSource? = null

    fun bind(field: FieldSource, onValueChanged: () -> Unit = {}) {
        this.field = field
        this.onValueChanged = onValueChanged

        LayoutInflater.from(context).inflate(R.layout.Q, this, true)
        titleView = findViewById(R.id.s3)
        switchView = findViewById(R.id.j6)

        titleView?.text = field.label

        // Only a value equal to true checks the switch; null, false or anything else leaves it
        // off. The listener is not attached yet, so this sends no callback.
        switchView?.isChecked = field.value == true

        switchView?.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                field.value = true
            } else {
                field.value = null
            }

            onValueChanged()
        }
    }

    override fun clear() {
        field?.value = null
        // If the switch was on, this change reaches the listener from bind, which nulls the field
        // again and calls onValueChanged; if it was already off, no callback runs.
        switchView?.isChecked = false
    }
}

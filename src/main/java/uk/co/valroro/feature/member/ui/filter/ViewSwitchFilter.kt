/*
 * Binds one on/off filter field to a Switch with a label, inflated into this layout, and keeps the
 * shared FieldSource in step with the switch. The switch starts checked only when the value is
 * exactly Boolean true. Turning it on stores true and turning it off stores null, never false, so
 * an off switch means no filter. Call setup before clear.
 */
package uk.co.valroro.feature.member.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.member.R

/**
 * Filter related view
 */
class ViewSwitchFilter @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr), ClearFilterInterface {

    var field: FieldSource? = null
    private var onValueChanged: () -> Unit = { /*empty */ }
    private var labelView: TextView? = null

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private var switchView: Switch? = null

    fun setup(field: FieldSource, onValueChanged: () -> Unit) {
        this.field = field
        this.onValueChanged = onValueChanged
        LayoutInflater.from(context).inflate(R.layout.view_switch_filter, this, true)

        labelView = findViewById(R.id.T)
        switchView = findViewById(R.id.s0)

        labelView?.text = field.label
        // The switch state is set before the listener is attached, so the initial state does not
        // call onValueChanged.
        switchView?.setChecked(field.value == true)

        switchView?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                field.value = true
            } else {
                field.value = null
            }
            onValueChanged()
        }
    }

    override fun clear() {
        field?.let {
            it.value = null
        }
        // The listener fires only if this actually turns the switch off, and then it sets null and
        // calls onValueChanged; clearing an already-off switch does neither.
        switchView?.isChecked = false
    }

}

/*
 * A drop-down preference drawn with its own preference_spinner layout, whose entries use the
 * platform's simple drop-down item layout. That layout must contain a view with id spinner, since
 * binding dereferences it with !! and throws otherwise.
 */
package uk.co.valroro.feature.settings.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.preference.DropDownPreference
import androidx.preference.PreferenceViewHolder

class SpinnerPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 2130969034,
    defStyleRes: Int = 0
) : DropDownPreference(context, attrs, defStyleAttr, defStyleRes) {

    init {
        layoutResource = R.layout.preference_spinner
    }

    override fun createAdapter(): ArrayAdapter<*> {
        return ArrayAdapter<Any?>(context, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Clears any prompt text the spinner would show.
        holder.itemView.findViewById<AppCompatSpinner>(R.id.spinner)!!.setPrompt(null)
        holder.setDividerAllowedBelow(false)
        holder.setDividerAllowedAbove(false)
    }
}

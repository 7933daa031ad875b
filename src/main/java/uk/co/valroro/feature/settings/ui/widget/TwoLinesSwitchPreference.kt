/*
 * Styles a switch row's title on bind so it dims while the preference is disabled and wraps onto
 * at most two lines, with both dividers off.
 */
package uk.co.valroro.feature.settings.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha

class TwoLinesSwitchPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchPreferenceStyle,
    defStyleRes: Int = 0
) : SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val view = holder.itemView
        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)
        view.findViewById<TextView>(android.R.id.title).also {
            val color = ThemeColor.POST_TEXT.colorInt(context)
            val colors = intArrayOf(
                withAlpha(color, 0.3f),
                color
            )
            // ColorStateList uses the first entry whose states match, so the disabled entry must
            // precede the empty set, which matches every state. For example, a disabled row gets
            // the color passed through withAlpha with 0.3f, and an enabled row gets the full post
            // text color.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            )
            val colorStateList = ColorStateList(states, colors)
            it.setTextColor(colorStateList)
            it.setSingleLine(false)
            it.setMaxLines(2)
        }
    }
}

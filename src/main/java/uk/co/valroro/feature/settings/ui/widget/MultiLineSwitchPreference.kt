/*
 * Styles a switch row on bind: dividers above and below are off, the theme's ripple shape becomes
 * the background and the title takes the post_text color. Theme values are read from the context
 * at bind time, so a theme change appears once rows are rebound.
 */
package uk.co.valroro.feature.settings.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import uk.co.valroro.theme.widget.getThemeFromContext

class MultiLineSwitchPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchPreferenceStyle,
    defStyleRes: Int = 0
) : SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.setDividerAllowedBelow(false)
        holder.setDividerAllowedAbove(false)
        holder.itemView.background =
            context.getThemeFromContext().getShapeByKey("post_background_ripple")
        // A layout without a title view is skipped instead of failing.
        holder.itemView
            .findViewById<TextView?>(android.R.id.title)
            ?.run {
                setTextColor(this@MultiLineSwitchPreference.context.getThemeFromContext().getColorValue("post_text"))
                // The title wraps onto as many lines as its length needs.
                setSingleLine(false)
            }
    }
}

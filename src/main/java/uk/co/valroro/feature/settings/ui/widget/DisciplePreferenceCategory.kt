/*
 * Styles a settings group header on bind: both dividers next to it are turned off and its title is
 * tinted with the theme's wall_detail color.
 */
package uk.co.valroro.feature.settings.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import uk.co.valroro.theme.widget.getThemeFromContext

class DisciplePreferenceCategory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.preferenceCategoryStyle,
    defStyleRes: Int = 0
) : PreferenceCategory(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)
        holder.itemView
            .findViewById<TextView?>(android.R.id.title)
            ?.run {
                // The qualified context is the preference's own context, because inside run the
                // receiver is the title TextView and the color is looked up again on every bind.
                val color = this@DisciplePreferenceCategory.context.getThemeFromContext().getColorValue("wall_detail")
                setTextColor(color)
            }
    }
}

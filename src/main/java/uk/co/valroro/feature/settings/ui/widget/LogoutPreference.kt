/*
 * Binds a logout row with the theme's post_background_ripple shape as background and a title
 * tinted with post_tint rather than the post_text color other rows use. Only the divider above is
 * suppressed, and the one below is left to the base class.
 */
package uk.co.valroro.feature.settings.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import uk.co.valroro.theme.widget.getThemeFromContext

class LogoutPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.preferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.setDividerAllowedAbove(false)
        holder.itemView.background =
            context.getThemeFromContext().getShapeByKey("post_background_ripple")
        holder.itemView
            .findViewById<TextView?>(android.R.id.title)
            ?.run {
                // Inside run the receiver is the title view, so the preference's context is named
                // explicitly.
                val color = this@LogoutPreference.context.getThemeFromContext().getColorValue("post_tint")
                setTextColor(color)
            }
    }
}

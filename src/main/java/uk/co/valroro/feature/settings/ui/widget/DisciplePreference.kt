/*
 * Restyles a standard settings row each time it is bound. The row gets the theme's ripple shape as
 * its background, and the title and summary get fixed text sizes and the post text color. Links in
 * the summary become tappable. Everything is reapplied on every bind because a recycled row view
 * may carry styling from another preference.
 */
package uk.co.valroro.feature.settings.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.theme.widget.getThemeFromContext

class DisciplePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.preferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val theme = context.getThemeFromContext()
        val background = theme.getShapeByKey("post_background_ripple")
        val color = ThemeColor.POST_TEXT.colorInt(context)
        // One color for every state, so a disabled row keeps the same text color as an enabled
        // one.
        val textColor = ColorStateList.valueOf(color)
        holder.setDividerAllowedAbove(false)
        holder.itemView.background = background
        holder.itemView
            .findViewById<TextView?>(android.R.id.title)
            ?.run {
                textSize = 16f
                setTextColor(textColor)
            }

        holder.itemView
            .findViewById<TextView?>(android.R.id.summary)
            ?.run {
                textSize = 12f
                setTextColor(textColor)
                // LinkMovementMethod lets link spans in the summary receive taps, and clickable
                // plus focusable keep the summary taking those touches.
                movementMethod = LinkMovementMethod.getInstance()
                isClickable = true
                isFocusable = true
            }
    }
}

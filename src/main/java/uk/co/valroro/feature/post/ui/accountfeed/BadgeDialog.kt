/*
 * Builds a themed dialog that shows a badge's icon, name and description above a close button.
 * createBadgeDialog passes the dialog builder to applyBadgeDialogSettings, which sets the cancel
 * text and installs a content customizer. When the dialog invokes that customizer with its
 * container, bindBadgeView inflates the badge layout, fills it in and adds it to that container.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.post.R as PostResources
import uk.co.valroro.image.loadSvgInto
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createThemedDialogFromFragment
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.widget.getThemeFromFragment

private fun applyBadgeDialogSettings(fragment: Fragment, badge: Badge, builder: ThemedDialog.Builder) {
    builder.cancelButtonText = fragment.getString(LibResources.string.close)
    builder.contentCustomizer = { viewParent -> bindBadgeView(badge, fragment, viewParent) }
}

private fun bindBadgeView(badge: Badge, fragment: Fragment, viewParent: ViewGroup) {
    // Inflated with attachToRoot false so layout params come from viewParent, while the view is
    // added only once, by the addView at the end.
    val view = LayoutInflater.from(viewParent.context).inflate(PostResources.layout.dialog_badge, viewParent, false)
    val icon = view.findViewById<ImageView>(PostResources.id.badge_icon)
    // A null or blank URL hides the icon; any non-null URL is loaded as SVG using the theme's
    // post_background color.
    icon.isVisible = !badge.getIconImageUrl().isNullOrBlank()
    badge.getIconImageUrl()?.let { url ->
        url.loadSvgInto(viewParent.context, fragment.getThemeFromFragment().getColorValue("post_background"), icon)
    }

    val title = view.findViewById<TextView>(PostResources.id.badge_name)
    // A null or blank name hides the title row, while the description is set unconditionally.
    title.isVisible = !badge.name.isNullOrBlank()
    title.text = badge.name

    val desc = view.findViewById<TextView>(PostResources.id.badge_description)
    desc.text = badge.description
    viewParent.addView(view)
}

fun Fragment.createBadgeDialog(badge: Badge): ThemedDialog = createThemedDialogFromFragment {
    applyBadgeDialogSettings(this@createBadgeDialog, badge, this)
}

/*
 * Holds the wall toolbar's display options as one value and applies the title part to an Android
 * Toolbar. A null or blank title shows the header logo instead, while a real title replaces the
 * logo and clears the subtitle.
 */
package uk.co.valroro.domain.wall

import androidx.appcompat.widget.Toolbar

import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.lib.design.appbar.LogoExt.getHeaderLogo

data class ActionBarSettings(
        val title: String? = null,
        val showInfoIcon: Boolean = false,
        val showEditProfileButton: Boolean = false,
        val searchIconMode: Boolean = false,
        val followUnfollowButton: FollowUnfollowButton = FollowUnfollowButton(FollowUnfollowButton.Mode.NONE, ""),
        val showCog: Boolean = false) {

    fun applyToToolbar(toolbar: Toolbar) {
        if (title.isNullOrBlank()) {
            toolbar.logo = toolbar.context.getHeaderLogo()
        } else {
            toolbar.title = title
            toolbar.subtitle = null
            toolbar.logo = null
        }
    }

}

/*
 * Gives access to a toolbar's internal logo, navigation button and title views through Material's
 * ToolbarUtils, returning each as a nullable view.
 */
package uk.co.valroro.lib.design.appbar

import android.annotation.SuppressLint
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.internal.ToolbarUtils

/**
 * The lint suppression is needed because ToolbarUtils is a restricted library API.
 */
@SuppressLint("RestrictedApi")
object ToolbarExt {
    fun getLogo(toolbar: Toolbar): ImageView? =
        ToolbarUtils.getLogoImageView(toolbar)

    fun getNavigationButton(toolbar: Toolbar): ImageButton? =
        ToolbarUtils.getNavigationIconButton(toolbar)

    fun getTitleView(toolbar: Toolbar): TextView? =
        ToolbarUtils.getTitleTextView(toolbar)
}

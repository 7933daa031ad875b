/*
 * Cross-fades the toolbar logo and title as an AppBarLayout collapses. Each offset callback turns
 * the scroll offset into a progress from 0 to 1 and reassigns logo and title. It then runs
 * progress through an accelerating curve, giving the title that alpha and the logo one minus it.
 * The instance must be registered as the app bar's offset listener.
 */
package uk.co.valroro.feature.lms.ui.course

import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import timber.log.Timber
import uk.co.valroro.lib.design.appbar.LogoExt
import uk.co.valroro.lib.design.appbar.ToolbarExt
import kotlin.math.abs

class ToggleToolbarLogoTitle(
    private val toolbar: Toolbar,
    private val titleProvider: () -> String?,
) : OnOffsetChangedListener {
    private val interpolator = AccelerateInterpolator(interpolationFactor)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange

        // verticalOffset runs from 0 when fully expanded down to -totalScrollRange when fully
        // collapsed, so abs over the range gives 0..1.
        val progress = abs(verticalOffset).toFloat() / totalScrollRange

        val context = toolbar.context
        toolbar.logo = with(LogoExt) { context.getHeaderLogo() }
        // Reassigned on every callback, so the title follows titleProvider's current value.
        toolbar.title = titleProvider()

        // With factor 5 the curve is progress^10, so at progress 0.9 the title alpha is about 0.35
        // and the logo alpha about 0.65.
        val imageViewAlpha = maxAlpha - interpolator.getInterpolation(progress)
        val titleViewAlpha = interpolator.getInterpolation(progress)
        // The safe calls skip the alpha update when no logo or title view is found.
        ToolbarExt.getLogo(toolbar)?.let { it.alpha = imageViewAlpha }
        ToolbarExt.getTitleView(toolbar)?.let { it.alpha = titleViewAlpha }
        Timber.d(
            buildString {
                append("appBarOffsetChanged: verticalOffset=$verticalOffset, totalScrollRange=$totalScrollRange")
                append(", progress=$progress")
                append(" imageViewAlpha=$imageViewAlpha")
                append(" titleViewAlpha=$titleViewAlpha")
            },
        )
    }

    private companion object {
        const val maxAlpha = 1.0f
        const val interpolationFactor = 5f
    }
}

/*
 * Registers two ResourceEntry overrides for SwipeRefreshLayout, one coloring its spinner and one
 * its progress background.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uk.co.valroro.lib.design.R as DesignResources

internal fun OverrideScope.registerResourceOverrides() {
    // With styleAttrId null, a color comes only from the attribute itself or from a `style` set on
    // the view.
    entries += ResourceEntry(
        expectedType = SwipeRefreshLayout::class.java as Class<View>,
        targetResourceId = DesignResources.attr.swipeRefreshColorScheme,
        styleAttrId = null,
        modify = { view, _, color -> applySchemeColors(view as SwipeRefreshLayout, color) }
    )

    entries += ResourceEntry(
        expectedType = SwipeRefreshLayout::class.java as Class<View>,
        targetResourceId = DesignResources.attr.swipeToRefreshProgressBackgroundColor,
        styleAttrId = null,
        modify = { view, _, color -> applyProgressBackgroundColor(view as SwipeRefreshLayout, color) }
    )
}

/**
 * Passing a single color makes the spinner show that one color instead of cycling through several.
 */
private fun applySchemeColors(view: SwipeRefreshLayout, color: Int) {
    view.setColorSchemeColors(color)
}

private fun applyProgressBackgroundColor(view: SwipeRefreshLayout, color: Int) {
    view.setProgressBackgroundColorSchemeColor(color)
}

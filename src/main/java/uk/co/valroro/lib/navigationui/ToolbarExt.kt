/*
 * Sets a toolbar's navigation icon and starts a default delayed transition only when an existing
 * icon is removed, not when one is set or replaced.
 */
package uk.co.valroro.lib.navigationui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.transition.TransitionManager

public object ToolbarExt {
    public fun Toolbar.setNavigationIconAnimated(drawable: Drawable?) {
        val shouldAnimate = drawable == null && navigationIcon != null
        navigationIcon = drawable
        if (shouldAnimate) {
            TransitionManager.beginDelayedTransition(this, null)
        }
    }
}

/*
 * Rotates a view 45 degrees into a corner ribbon after its first layout, because measuredWidth is
 * only known then. Each listener removes itself on its first call, so the shift and rotation are
 * applied once and do not stack on later layouts.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View

fun View.slantRibbonY() {
    val v = this
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            view.removeOnLayoutChangeListener(this)
            v.apply {
                // Pivot values are in pixels, so the pivot sits about one pixel in from the
                // top-left, not at a fraction of the size.
                pivotX = 1f
                pivotY = 0.5f
                // With a width of 320, the view moves up by 80 - 10 = 70 pixels.
                y -= (measuredWidth / 4) - (measuredWidth / 32)
                rotation = 45f
            }
        }
    })
}

fun View.slantRibbonX() {
    val v = this
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            view.removeOnLayoutChangeListener(this)
            v.apply {
                pivotX = 1f
                pivotY = 0.5f
                // With a width of 320, the view moves right by 160 - 10 = 150 and up by 40 + 10 =
                // 50 pixels.
                x += (measuredWidth / 2) - (measuredWidth / 32)
                y -= (measuredWidth / 8) + (measuredWidth / 32)
                rotation = 45f
            }
        }
    })
}

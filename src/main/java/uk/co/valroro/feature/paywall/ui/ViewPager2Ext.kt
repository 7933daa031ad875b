/*
 * Configures a ViewPager2 so neighbouring pages peek in beside the current one, slightly shrunk
 * vertically.
 */
package uk.co.valroro.feature.paywall.ui

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

fun ViewPager2.setupPager() {

    val density = Density(context)
    // Keeps three pages on each side laid out so the transformer can draw them.
    offscreenPageLimit = 3

    val offset = density.density * 40
    val pageMargin = density.density * 30

    fun transformPage(view: View, position: Float) {
        // At density 2, offset is 80 px and margin 60 px: the page at position 1 moves 140 px left
        // and is scaled to 0.95 height, and at position 2 it moves 280 px and is scaled to 0.90.
        view.translationX = -(offset + pageMargin) * position
        val scaleFactor = SCALE_STEP * abs(position)
        view.scaleY = 1 - scaleFactor
    }

    setPageTransformer(::transformPage)

    // Horizontal margin on both sides of each page
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // 30 dp on each side, truncated to whole pixels.
            outRect.right = pageMargin.toInt()
            outRect.left = pageMargin.toInt()
        }
    })
}

private const val SCALE_STEP = 0.05f

/*
 * Picks an ImageVersion for the device screen. The usable screen width is divided by the first
 * version's width-height ratio and then halved, and the result is the target that the
 * ascending-height list is scanned against. findDefaultVersion and findVersionForWidth call each
 * other: a zero target goes to the default, which always passes a non-zero target back.
 */
package uk.co.valroro.feature.image.ui

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

object ImageExt {

    private fun firstVersionScale(image: Image): Float {
        // An image with no versions scales by 1, so the screen width passes through unchanged.
        return if (image.byAscendingHeight.isEmpty()) {
            1f
        } else {
            image.byAscendingHeight.first().widthHeightRatio
        }
    }

    private fun getUsableScreenSize(context: Context): Point {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the window bounds minus navigation-bar and cutout insets are used; older
        // releases use the display size from defaultDisplay.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            val insets = windowMetrics.windowInsets
            val displayCutout = insets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            // For example, bounds of 1080x2400 with a 132 px bottom navigation inset give
            // 1080x2268.
            val insetsWidth = displayCutout.right + displayCutout.left
            val insetsHeight = displayCutout.top + displayCutout.bottom
            Point(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
        } else {
            val display = windowManager.defaultDisplay
            Point().also(display::getSize)
        }
    }

    private fun getScreenWidth(context: Context): Int {
        return getUsableScreenSize(context).x
    }

    private fun getScaledScreenWidth(image: Image, context: Context): Int {
        // For example, a width of 1080 and a first ratio of 1.5 give 720; any fraction is
        // truncated.
        return (getScreenWidth(context) / firstVersionScale(image)).toInt()
    }

    /**
     * Try to get a "reasonable" default selection of image version
     */
    fun findDefaultVersion(image: Image, context: Context): ImageVersion? {
        val width = getScaledScreenWidth(image, context)
        // Half the scaled width, so 360 for 720; the floor at Float.MIN_VALUE stops a zero width
        // from passing 0, which would route straight back here.
        return findVersionForWidth(image, context, (width.toFloat() / 2).coerceAtLeast(Float.MIN_VALUE))
    }

    fun findVersionForWidth(
        image: Image,
        context: Context,
        targetWidth: Float = 0f
    ): ImageVersion? {
        if (targetWidth == 0f) {
            return findDefaultVersion(image, context)
        }

        val byAscendingHeightList = image.byAscendingHeight
        if (byAscendingHeightList.isEmpty()) {
            return null
        }

        // The loop never returns index 0, even when that entry reaches the target; if the only
        // match is the first entry, or nothing matches, the last entry is returned.
        for ((index, it) in byAscendingHeightList.withIndex()) {
            if (it.height >= targetWidth) {
                if (index > 0) {
                    return byAscendingHeightList[index]
                }
            }
        }

        return byAscendingHeightList[byAscendingHeightList.size - 1]
    }
}

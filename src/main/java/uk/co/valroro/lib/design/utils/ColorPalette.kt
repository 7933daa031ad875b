/*
 * Reads the four wall theme colours once for the given context and wraps each in a single-colour
 * ColorStateList. It also derives variants of the background, text and detail colours passed
 * through withAlpha(0.6f). Callers use defaultColor or the whole list, since each list holds one
 * colour.
 */
package uk.co.valroro.lib.design.utils

import android.content.Context
import android.content.res.ColorStateList
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha

class ColorPalette(context: Context) {
    val textColors: ColorStateList = ColorStateList.valueOf(ThemeColor.WALL_TEXT.colorInt(context))
    val backgroundColors: ColorStateList = ColorStateList.valueOf(ThemeColor.WALL_BACKGROUND.colorInt(context))
    val tintColors: ColorStateList = ColorStateList.valueOf(ThemeColor.WALL_TINT.colorInt(context))
    val detailColors: ColorStateList = ColorStateList.valueOf(ThemeColor.WALL_DETAIL.colorInt(context))
    /**
     * These depend on the colours declared above them, so the declaration order must be kept.
     */
    val translucentBackgroundColors: ColorStateList =
        ColorStateList.valueOf(backgroundColors.defaultColor.withAlpha(0.6f))
    val translucentTextColors: ColorStateList =
        ColorStateList.valueOf(textColors.defaultColor.withAlpha(0.6f))
    val translucentDetailColors: ColorStateList =
        ColorStateList.valueOf(detailColors.defaultColor.withAlpha(0.6f))
}

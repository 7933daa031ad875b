/*
 * Resolves comment colors from the theme: the plain post background, and a highlight made by
 * mixing ten percent of the post tint into that background.
 */
package uk.co.valroro.feature.comment.ui

import android.content.Context
import androidx.annotation.ColorInt
import uk.co.valroro.feature.theme.ThemeColor

object CommentColors {

    @ColorInt
    fun getPostBackgroundColor(context: Context): Int {
        return ThemeColor.POST_BACKGROUND.colorInt(context)
    }

    @ColorInt
    fun getHighlightColor(context: Context): Int {
        // With a red tint 0xFFFF0000 over a white background, red stays 255 while green and blue
        // become (255 * 0.9).toInt() = 229, giving 0xFFFFE5E5.
        return blend(ThemeColor.POST_TINT.colorInt(context), ThemeColor.POST_BACKGROUND.colorInt(context), 0.1f)
    }

    // Mixes color1 into color2 by ratioToColor per RGB channel; the result is always fully opaque.
    private fun blend(color1: Int, color2: Int, ratioToColor: Float): Int {
        val ratioToColor1 = 1 - ratioToColor
        val blue = minOf(((color2 and 0xFF) * ratioToColor1 + (color1 and 0xFF) * ratioToColor).toInt(), 255)
        val green = minOf(((color2 shr 8 and 0xFF) * ratioToColor1 + (color1 shr 8 and 0xFF) * ratioToColor).toInt(), 255)
        val red = minOf(((color2 shr 16 and 0xFF) * ratioToColor1 + (color1 shr 16 and 0xFF) * ratioToColor).toInt(), 255)

        // Adding the Long 0xFF000000 sets the alpha byte, and toInt keeps the low 32 bits, so the
        // opaque ARGB value comes back as a negative Int.
        return (blue + (green shl 8) + (red shl 16) + 0xFF000000L).toInt()
    }
}

/*
 * Defines theme colour slots, each tying a key into ColorScheme.colors to an attribute and a
 * fallback colour resource. colorInt reads the scheme entry first and falls back to the resource,
 * formatted as an #AARRGGBB string, then parses that string. override writes a hex string under
 * the same key, so later colorInt calls for that slot return it.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import uk.co.valroro.feature.theme.color.R

enum class ThemeColor(
    val actualName: String,
    @AttrRes val attrRes: Int,
    @ColorRes val colorRes: Int
) {
    POST_BACKGROUND("postBackground", R.attr.postBackground, R.color.postBackground),
    POST_DETAIL("postDetail", R.attr.postDetail, R.color.postDetail),
    POST_TEXT("postText", R.attr.postText, R.color.postText),
    POST_TINT("postTint", R.attr.postTint, R.color.postTint),
    TOP_BAR_BACKGROUND("topBarBackground", R.attr.topBarBackground, R.color.topBarBackground),
    TOP_BAR_TEXT("topBarText", R.attr.topBarText, R.color.topBarText),
    TOP_BAR_TINT("topBarTint", R.attr.topBarTint, R.color.topBarTint),
    WALL_BACKGROUND("wallBackground", R.attr.wallBackground, R.color.wallBackground),
    WALL_DETAIL("wallDetail", R.attr.wallDetail, R.color.wallDetail),
    WALL_TEXT("wallText", R.attr.wallText, R.color.wallText),
    WALL_TINT("wallTint", R.attr.wallTint, R.color.wallTint);

    /**
     * toHexString drops leading zeros, and padStart restores them: 0x0000FF00 gives "ff00", which
     * becomes "#0000ff00". Colours with alpha 0x10 or above already produce eight digits.
     */
    private fun fromResources(context: Context): String {
        val color = ContextCompat.getColor(context, colorRes)
        return "#" + Integer.toHexString(color).padStart(8, '0')
    }

    /**
     * Color.parseColor throws IllegalArgumentException for any string it doesn't recognise,
     * including one stored through override.
     */
    @ColorInt fun colorInt(context: Context): Int {
        val colorName = ColorScheme.colors[actualName] ?: fromResources(context)
        return Color.parseColor(colorName)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) fun override(colorHex: String) {
        ColorScheme.addRawColors(mapOf(actualName to colorHex))
    }
}

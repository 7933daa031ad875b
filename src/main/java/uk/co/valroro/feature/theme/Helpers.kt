/*
 * Shared constants and extensions for the theme package.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.AttrRes
import java.util.Locale

const val NO_RESOURCE_ID = -1

/**
 * Matches a '#' followed by one or two groups of 3 or 4 hex digits.
 */
internal val hexColorRegex = Regex("""^#(?:[0-9a-fA-F]{3,4}){1,2}$""")

internal val AttributeSet.attributeNames: List<String>
    get() = (0..<attributeCount).map { getAttributeName(it) }

/**
 * Turns snake_case into camelCase, so "color_on_surface" becomes "colorOnSurface".
 */
internal fun String.toCamelCase(): String {
    val transform =
        split('_')
            .joinToString("") { part ->
                part.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
            }

    return transform.replaceFirstChar { it.lowercase(Locale.ROOT) }
}

internal fun Context.getThemeAttribute(
    @AttrRes attr: Int,
): TypedValue {
    return TypedValue().apply {
        // Passing true follows references to the final value. If the attribute is not in the
        // theme, the TypedValue stays empty.
        theme.resolveAttribute(attr, this, true)
    }
}

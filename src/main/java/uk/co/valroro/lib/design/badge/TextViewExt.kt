/*
 * Appends one label per badge to the view's current text, each styled by a BadgeSpan, then swaps
 * each span for an icon-drawing one once that badge's SVG loads. A random UUID per badge links
 * three things: its label and icon URL, its recorded span range, and its load callback.
 */
package uk.co.valroro.lib.design.badge

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.compose.ui.unit.Density
import java.util.UUID
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.preloadSvg

fun TextView.applyBadges(
    badges: List<Badge>,
    paddingPercent: Float = 12f,
    cornerPercent: Float = 5f,
) {
    val bgColor = ThemeColor.POST_BACKGROUND.colorInt(context)
    val tintColor = ThemeColor.POST_TINT.colorInt(context)
    val density = Density(context)
    // Values scale with display density, so at density 2.0 the default 12 becomes 24.
    val paddingHorizontal = density.density * paddingPercent
    val paddingVertical = density.density * paddingPercent
    val cornerSize = density.density * cornerPercent

    // Blank or null names become a single space, so every badge still has one character to carry
    // its span.
    val placeholders: Map<String, Pair<String, String?>> =
        badges.associate { UUID.randomUUID().toString() to ((it.name?.takeIf(String::isNotBlank) ?: " ") to it.iconUrl) }

    var spanned = SpannableStringBuilder(this.text)
    val spanIndex = placeholders.map { (uuid, data) ->
        val (name, _) = data
        val span = BadgeSpan(paddingHorizontal, paddingVertical, tintColor, cornerSize, bgColor)
        spanned.append(" ")
        // Each badge is preceded by a space, so appending "New" to "Post" gives the span range 5
        // to 8.
        val start = spanned.length
        spanned.append(name)
        spanned.setSpan(span, start, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val end = spanned.length
        uuid to SpanIndex(start, end, span)
    }.toMap()
    this.text = spanned
    // Kept so a callback can tell whether the view's text was replaced since the badges were
    // applied; each swap updates it to the text that swap just set.
    var shown = this.text

    placeholders.forEach { (uuid, data) ->
        val (_, iconUrl) = data
        if (!iconUrl.isNullOrBlank()) {
            iconUrl.preloadSvg(context, bgColor) { svg ->
                // Skip the swap if the view's text was replaced since the badges were applied
                if (text !== shown) return@preloadSvg
                // Swap the placeholder span for one that draws the loaded icon
                val span = BadgeSpan(
                    paddingHorizontal,
                    paddingVertical,
                    tintColor,
                    cornerSize,
                    bgColor,
                    svg
                )
                val (start, end, old) = requireNotNull(spanIndex[uuid]) { "Missing span index for $uuid" }
                spanned.removeSpan(old)
                spanned.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                text = spanned
                shown = text
            }
        }
    }
}

/*
 * Fills a TextView with the action text of a search section header: 18sp, bold, in
 * colorFamily.tintColor. The factories pass it as the right side of a DoubleLineTextRow when their
 * showCta lambda returns true.
 */
package uk.co.valroro.feature.search.ui.component

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.TextView

import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText

internal class HeaderCta(
    private val colorFamily: ColorFamily,
    private val text: CharSequence,
) : SetText {
    override suspend fun setText(view: TextView) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

        // Every compound drawable is removed, so no icon set earlier on this TextView stays next
        // to the action text.
        view.setCompoundDrawables(null, null, null, null)

        view.text = SpannableStringBuilder().apply {
            val boldStyle = StyleSpan(Typeface.BOLD)
            val color = colorFamily.tintColor

            val start = length
            val colorSpan = ForegroundColorSpan(color)

            val colorStart = length

            append(text)

            // The colour span and the bold span both cover the whole appended text, because the
            // builder starts empty.
            setSpan(colorSpan, colorStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(boldStyle, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}

/*
 * Fills a TextView with the title text of a search section header: 18sp, bold, in
 * colorFamily.textColor. Each page element factory uses it as the left side of its header row.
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

internal class HeaderText(
    private val colorFamily: ColorFamily,
    private val text: CharSequence,
) : SetText {
    override suspend fun setText(view: TextView) {
        // The size is set on every call, so the title is 18sp whatever size the view had before.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

        view.text = SpannableStringBuilder().apply {
            val boldStyle = StyleSpan(Typeface.BOLD)
            val color = colorFamily.textColor

            val start = length
            val colorSpan = ForegroundColorSpan(color)

            val colorStart = length

            append(text)

            // Both spans run from offset 0 to the end, covering the whole text.
            setSpan(colorSpan, colorStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(boldStyle, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}

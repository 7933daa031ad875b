/*
 * Sets the TextView to the folder name in bold, in the color family's text color, using spans on a
 * new builder.
 */
package uk.co.valroro.feature.component.folder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText

class FolderTitle(
    private val colorFamily: ColorFamily,
    private val folder: Folder,
) : SetText {

    override suspend fun setText(view: TextView) {
        val sb = SpannableStringBuilder()
        val textColorSpan = ForegroundColorSpan(colorFamily.textColor)

        // The builder starts empty, so boldStart is 0.
        val boldStart = sb.length
        // Arguments run left to right. sb.length is read as 0 before the append, then append
        // returns the builder, so for the name "Work" the bold span covers 0 to 4.
        sb.setSpan(
            StyleSpan(Typeface.BOLD),
            sb.length, sb.append(folder.name).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // The color span covers the same range as the bold span.
        sb.setSpan(textColorSpan, boldStart, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.text = sb
    }
}

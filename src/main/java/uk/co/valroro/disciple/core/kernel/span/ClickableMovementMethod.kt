/*
 * A movement method that reacts only to taps on ClickableSpans: a press selects the span's text
 * and a release runs its onClick.
 */
package uk.co.valroro.disciple.core.kernel.span

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Used to make child ClickableSpans clickable.
 */
class ClickableMovementMethod : BaseMovementMethod() {

    override fun canSelectArbitrarily(): Boolean {
        return false
    }

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action: Int = event.actionMasked

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()

            // Converts view coordinates to text-layout coordinates; for example, a touch at x=50
            // with 16 px of left padding and scrollX 20 gives x=54.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout

            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-length range returns every ClickableSpan that covers the touched offset, and
            // only the first of them is used.
            val links: Array<ClickableSpan> = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]))
                }
                return true
            } else {
                // Clearing the selection and returning false lets a following movement method
                // handle the touch; other actions, such as moves, are ignored.
                Selection.removeSelection(buffer)
            }
        }

        return false
    }
}

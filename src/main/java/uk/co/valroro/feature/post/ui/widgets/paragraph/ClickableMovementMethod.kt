/*
 * Routes touches on a TextView to the ClickableSpan under the finger. A press highlights the span
 * by selecting its range, and a release fires its onClick. A touch away from any span clears the
 * selection and returns false, so a chained method can take it.
 */
package uk.co.valroro.feature.post.ui.widgets.paragraph

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableMovementMethod : BaseMovementMethod() {
    override fun canSelectArbitrarily(): Boolean = false

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Touch coordinates are relative to the view. Removing the padding and adding the
                // scroll gives layout coordinates: a tap 10px below the top padding, with the text
                // scrolled by 40px, maps to layout y 50.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val links = buffer.getSpans(off, off, ClickableSpan::class.java)

                // Only the first span at the offset is used if spans overlap.
                if (links.isNotEmpty()) {
                    if (event.actionMasked == MotionEvent.ACTION_UP) links[0].onClick(widget)
                    else Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]))

                    true
                } else {
                    Selection.removeSelection(buffer)
                    false
                }
            }
            else -> false
        }
    }
}

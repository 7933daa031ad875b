/*
 * A text field that calls onSelectionChanged when lifting a finger moves the selection. It
 * compares the selection bounds before and after the default ACTION_UP handling. Other touch
 * actions pass straight through.
 */
package uk.co.valroro.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

open class EditTextSelectable : AppCompatMultiAutoCompleteTextView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i)

    constructor(context: Context) : super(context,null)

    /**
     * No-op by default; it is invoked from touch handling on the UI thread.
     */
    var onSelectionChanged: () -> Unit = {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_UP) {
            val selectionStartBeforeTouch = selectionStart
            val selectionEndBeforeTouch = selectionEnd
            // apply keeps the default handler's result as the return value, while the check runs
            // after the selection has updated.
            super.onTouchEvent(event).apply {
                val selectionStartAfterTouch = selectionStart
                val selectionEndAfterTouch = selectionEnd
                if (selectionStartBeforeTouch != selectionStartAfterTouch ||
                        selectionEndBeforeTouch != selectionEndAfterTouch) {
                    onSelectionChanged()
                }
            }
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Widens the protected replaceText to public so outside callers can replace the current token.
     */
    public override fun replaceText(text: CharSequence?) {
        super.replaceText(text)
    }
}

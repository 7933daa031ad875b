/*
 * Combines two movement methods into one, so a TextView can use both. Each boolean event goes to
 * the receiver first, and Kotlin's || short-circuits, so the argument sees the event only when the
 * receiver returns false. For example, ClickableMovementMethod().chain(other) consumes link taps
 * and lets taps elsewhere fall through to other.
 */
package uk.co.valroro.feature.post.ui.widgets.paragraph

import android.text.Spannable
import android.text.method.MovementMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView

/**
 * Each call returns a new anonymous object that delegates to both methods and keeps no state of
 * its own.
 */
fun MovementMethod.chain(movementMethod: MovementMethod) = object : MovementMethod {
    override fun onTouchEvent(widget: TextView, text: Spannable, event: MotionEvent) =
        this@chain.onTouchEvent(widget, text, event) ||
                movementMethod.onTouchEvent(widget, text, event)

    // Arbitrary selection is allowed if either method allows it.
    override fun canSelectArbitrarily() =
        this@chain.canSelectArbitrarily() || movementMethod.canSelectArbitrarily()

    // Setup and focus hooks return nothing, so both methods always run here, receiver first.
    override fun initialize(widget: TextView, text: Spannable) {
        this@chain.initialize(widget, text)
        movementMethod.initialize(widget, text)
    }

    // Generic motion, key and trackball events follow the same order as touches, where the
    // receiver gets the first refusal.
    override fun onGenericMotionEvent(widget: TextView, text: Spannable, event: MotionEvent) =
        this@chain.onGenericMotionEvent(widget, text, event) ||
                movementMethod.onGenericMotionEvent(widget, text, event)

    override fun onKeyDown(widget: TextView, text: Spannable, keyCode: Int, event: KeyEvent) =
        this@chain.onKeyDown(widget, text, keyCode, event) ||
                movementMethod.onKeyDown(widget, text, keyCode, event)

    override fun onKeyOther(widget: TextView, text: Spannable, event: KeyEvent) =
        this@chain.onKeyOther(widget, text, event) ||
                movementMethod.onKeyOther(widget, text, event)

    override fun onKeyUp(widget: TextView, text: Spannable, keyCode: Int, event: KeyEvent) =
        this@chain.onKeyUp(widget, text, keyCode, event) ||
                movementMethod.onKeyUp(widget, text, keyCode, event)

    override fun onTakeFocus(widget: TextView, text: Spannable, direction: Int) {
        this@chain.onTakeFocus(widget, text, direction)
        movementMethod.onTakeFocus(widget, text, direction)
    }

    override fun onTrackballEvent(widget: TextView, text: Spannable, event: MotionEvent) =
        this@chain.onTrackballEvent(widget, text, event) ||
                movementMethod.onTrackballEvent(widget, text, event)
}

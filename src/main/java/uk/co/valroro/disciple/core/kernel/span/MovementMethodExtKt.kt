/*
 * Chains two movement methods so that the receiver gets the first chance at each event. Every
 * boolean handler short-circuits: the second method is called only when the receiver returns
 * false, and the result is true if either method handled the event. initialize and onTakeFocus
 * return nothing, so both methods get them, the receiver first.
 */
@file:JvmName("MovementMethodExtKt")

package uk.co.valroro.disciple.core.kernel.span

import android.text.Spannable
import android.text.method.MovementMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView

/**
 * Returns a method that delegates to this, and when not use passes on responsibility
 * to the method passed in.
 *
 * `ClickableMovementMethod().combine(android.text.method.LinkMovementMethod.getInstance())`
 * You probably want ClickableMovementMethod to be first to avoid fallback selection on click.
 */
fun MovementMethod.combine(movementMethod: MovementMethod): MovementMethod {
    return object : MovementMethod {
        /**
         * Arbitrary selection is allowed if either method allows it.
         */
        override fun canSelectArbitrarily(): Boolean =
                if (!this@combine.canSelectArbitrarily()) movementMethod.canSelectArbitrarily() else true

        /**
         * The second method runs last, so any selection it sets replaces the one the receiver set.
         */
        override fun initialize(widget: TextView?, text: Spannable?) {
            this@combine.initialize(widget, text)
            movementMethod.initialize(widget, text)
        }

        override fun onGenericMotionEvent(view: TextView, spannable: Spannable, event: MotionEvent): Boolean =
                if (!this@combine.onGenericMotionEvent(view, spannable, event)) movementMethod.onGenericMotionEvent(view, spannable, event) else true

        override fun onKeyDown(view: TextView, spannable: Spannable, keyCode: Int, event: KeyEvent): Boolean =
                if (!this@combine.onKeyDown(view, spannable, keyCode, event)) movementMethod.onKeyDown(view, spannable, keyCode, event) else true

        override fun onKeyOther(view: TextView, spannable: Spannable, event: KeyEvent): Boolean =
                if (!this@combine.onKeyOther(view, spannable, event)) movementMethod.onKeyOther(view, spannable, event) else true

        override fun onKeyUp(view: TextView, spannable: Spannable, keyCode: Int, event: KeyEvent): Boolean =
                if (!this@combine.onKeyUp(view, spannable, keyCode, event)) movementMethod.onKeyUp(view, spannable, keyCode, event) else true

        override fun onTakeFocus(view: TextView, spannable: Spannable, direction: Int) {
            this@combine.onTakeFocus(view, spannable, direction)
            movementMethod.onTakeFocus(view, spannable, direction)
        }

        /**
         * With ClickableMovementMethod first, a touch on a span returns true there and the second
         * method never sees it, while a touch elsewhere returns false and is passed on.
         */
        override fun onTouchEvent(view: TextView, spannable: Spannable, event: MotionEvent): Boolean =
                if (!this@combine.onTouchEvent(view, spannable, event)) movementMethod.onTouchEvent(view, spannable, event) else true

        override fun onTrackballEvent(view: TextView, spannable: Spannable, event: MotionEvent): Boolean =
                if (!this@combine.onTrackballEvent(view, spannable, event)) movementMethod.onTrackballEvent(view, spannable, event) else true
    }
}

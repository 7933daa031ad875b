package uk.co.valroro.lib.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * View helpers called as ViewExt.member(view, ...).
 */
object ViewExt {

    /**
     * Hides the soft keyboard from the window the view is attached to.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

package uk.co.valroro.lib.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * View helpers, called as ViewExt.member(view) or, inside with(ViewExt), as extensions.
 */
object ViewExt {

    fun View.showKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, 0)
    }

    fun View.hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    @JvmName("showKeyboardOf")
    fun showKeyboard(view: View) = view.showKeyboard()

    @JvmName("hideKeyboardOf")
    fun hideKeyboard(view: View) = view.hideKeyboard()
}

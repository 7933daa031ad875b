package uk.co.valroro.lib.view

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/**
 * Helpers on a View: the soft keyboard, touch sizes and finding child views.
 */
object ViewExt {

    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Sets both the minimum width and the minimum height, in pixels. */
    fun setMinSize(view: View, size: Int) {
        view.minimumWidth = size
        view.minimumHeight = size
    }

    /** Same as setMinSize: the view takes at least this many pixels to touch. */
    fun minTouchSize(view: View, size: Int) = setMinSize(view, size)

    /** Every view of the class in the tree under view, view itself included. */
    fun <T : View> findViewsByClass(view: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        if (type.isInstance(view)) found.add(type.cast(view)!!)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) found.addAll(findViewsByClass(view.getChildAt(i), type))
        }
        return found
    }

    /** Lets the parent pass touches within extra pixels around view on to it. */
    fun expandTouchArea(view: View, extra: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val area = Rect()
            view.getHitRect(area)
            area.inset(-extra, -extra)
            parent.touchDelegate = TouchDelegate(area, view)
        }
    }
}

/*
 * Creates a TimePickerDialog attached to this view's fragment host and registers it as an observer
 * of the view tree's lifecycle owner. The view must already be attached to a window.
 */
package uk.co.valroro.lib.design.timepicker

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.findFragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.valroro.lib.view.ContextExt

fun View.createTimePickerDialog(): TimePickerDialog {
    // If no lifecycle owner is found, an IllegalArgumentException is thrown, so call this only
    // after the view is attached.
    val lifecycleOwner = findViewTreeLifecycleOwner()
        ?: throw IllegalArgumentException("make sure view attached to the window")
    // findFragment throws IllegalStateException when the view is not inside a fragment. The code
    // then falls back to the activity's manager, and the cast assumes that activity is a
    // FragmentActivity.
    val fragmentManager = try {
        findFragment<Fragment>().childFragmentManager
    } catch (e: IllegalStateException) {
        (ContextExt.findActivity(context) as FragmentActivity).supportFragmentManager
    }
    return TimePickerDialog(fragmentManager).also {
        lifecycleOwner.lifecycle.addObserver(it)
    }
}

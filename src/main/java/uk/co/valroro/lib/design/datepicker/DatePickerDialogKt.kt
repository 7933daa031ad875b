/*
 * Builds a DatePickerDialog for a view and registers it as an observer of the view's tree
 * lifecycle owner, so the dialog receives that owner's lifecycle events.
 */
package uk.co.valroro.lib.design.datepicker

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.findFragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.valroro.lib.view.ContextExt

fun View.createDatePickerDialog(): DatePickerDialog {
    // Throws IllegalArgumentException while the view is detached, so call this only after
    // attachment.
    val owner =
        requireNotNull(findViewTreeLifecycleOwner()) { "make sure view attached to the window" }
    val fragmentManager = try {
        findFragment<Fragment>().childFragmentManager
    } catch (err: IllegalStateException) {
        // the view is not hosted by a fragment, so use the activity's manager
        (ContextExt.obtainActivity(context) as FragmentActivity).supportFragmentManager
    }
    return DatePickerDialog(fragmentManager).also { owner.lifecycle.addObserver(it) }
}

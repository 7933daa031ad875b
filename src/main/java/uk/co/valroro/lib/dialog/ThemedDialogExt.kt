/*
 * Extension functions that make a dialog builder bring back the activity's immersive mode when the
 * dialog closes. Each toImmersiveDialog replaces builder callback properties with wrappers that
 * call setImmersiveMode(activity, true) and then the callback held before, if any. The onDisplayed
 * wrapper also attaches dismiss and cancel listeners to the shown Dialog. Call it after the
 * caller's own callbacks are set, since only those present at that moment get wrapped; a later
 * assignment replaces the wrapper.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.lib.view.setImmersiveMode

/**
 * Immersive mode for full screen
 */
fun MessageDialogBuilder.toImmersiveDialog(fragmentActivity: FragmentActivity) {

  onCancelClick = onCancelImmersive(fragmentActivity, onCancelClick)

  onDismiss = onDismissImmersive(fragmentActivity, onDismiss)

  onDisplayed = setupDialogCallbacks(onDisplayed, fragmentActivity)
}

fun ThemedDialog.Builder.toImmersiveDialog(fragmentActivity: FragmentActivity) {

  onDisplayed = setupDialogCallbacksAlt(onDisplayed, fragmentActivity)

  onActionClick = onHideImmersiveCallback(fragmentActivity, onActionClick)

  onCancelClick = onCancelImmersiveCallback(fragmentActivity, onCancelClick)
}

/**
 * The returned lambda turns on immersive mode first and only then runs the earlier callback; a
 * null action leaves just the immersive call.
 */
private fun onCancelImmersive(activity: FragmentActivity, action: ((DialogInterface) -> Unit)?): (DialogInterface) -> Unit {
  return {
    setImmersiveMode(activity, true)
    action?.invoke(it)
  }
}

private fun onDismissImmersive(activity: FragmentActivity, action: ((DialogInterface) -> Unit)?): (DialogInterface) -> Unit {
  return {
    setImmersiveMode(activity, true)
    action?.invoke(it)
  }
}

/**
 * Wraps onActionClick too, so pressing the action button also restores immersive mode.
 */
private fun onHideImmersiveCallback(activity: FragmentActivity, action: ((DialogInterface) -> Unit)?): (DialogInterface) -> Unit {
  return {
    setImmersiveMode(activity, true)
    action?.invoke(it)
  }
}

private fun onCancelImmersiveCallback(activity: FragmentActivity, action: ((DialogInterface) -> Unit)?): (DialogInterface) -> Unit {
  return {
    setImmersiveMode(activity, true)
    action?.invoke(it)
  }
}

// Restores immersive mode whenever the shown dialog is dismissed or cancelled.
private fun setupDialogCallbacks(action: ((Dialog) -> Unit)?, activity: FragmentActivity): (Dialog) -> Unit {
  return {
    // These listeners are installed before the caller's onDisplayed runs, so a listener set inside
    // that callback replaces them.
    it.setOnDismissListener { onDismissImmersive(it, activity = activity) }
    it.setOnCancelListener   { onCancelImmersive(it, activity = activity) }
    action?.invoke(it)
  }
}

/**
 * Overload used by the listeners above; the DialogInterface argument is ignored.
 */
private fun onDismissImmersive(di: DialogInterface, activity: FragmentActivity) {
  setImmersiveMode(activity, true)
}

private fun onCancelImmersive(di: DialogInterface, activity: FragmentActivity) {
  setImmersiveMode(activity, true)
}

private fun setupDialogCallbacksAlt(action: ((Dialog) -> Unit)?, activity: FragmentActivity): (Dialog) -> Unit {
  return {
    it.setOnDismissListener { onDismissImmersive(it, activity = activity) }
    it.setOnCancelListener   { onCancelImmersive(it, activity = activity) }
    action?.invoke(it)
  }
}

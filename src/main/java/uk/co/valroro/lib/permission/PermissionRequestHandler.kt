/*
 * Turns a PermissionRequest result into UI. A Granted result that passes validate runs the
 * caller's callback. A Rejected result shows a message dialog whose action runs the constructor's
 * onGranted, or opens the app's system settings page when that is null. ON_CREATE captures the
 * activity and a dialog factory suited to the owner type. ON_DESTROY clears both, so a rejection
 * outside that window shows nothing.
 */
package uk.co.valroro.lib.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createMessageDialog
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R

class PermissionRequestHandler(
    private val onGranted: (() -> Unit)? = null
) : LifecycleEventObserver {

    /**
     * The factory takes a supplier of a builder configurer and returns a dialog ready to show.
     */
    private var dialogFactory: ((() -> (MessageDialogBuilder) -> Unit) -> ThemedDialog)? = null
    private var activity: Activity? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                when (source) {
                    is Fragment -> {
                        activity = source.requireActivity()
                        // configure() is called inside the builder callback, so the configurer is
                        // made only when the dialog is built.
                        dialogFactory = { configure -> source.createMessageDialogForFragment { configure()(it) } }
                    }
                    is Activity -> {
                        activity = source
                        dialogFactory = { configure -> source.createMessageDialog { configure()(it) } }
                    }
                    else -> {}
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                activity = null
                dialogFactory = null
            }
            else -> {}
        }
    }

    /**
     * This onGranted parameter serves the grant path; the constructor's onGranted serves only the
     * dialog action.
     */
    fun onPermissionResult(result: PermissionRequest.Result, onGranted: () -> Unit) {
        when (result) {
            is PermissionRequest.Result.Granted -> {
                // A Granted result whose validate fails is ignored, with no dialog.
                if (result.isGranted()) onGranted()
            }
            PermissionRequest.Result.Rejected -> dialogFactory?.let { factory ->
                activity?.let { activity -> factory { dialogConfigurer(activity) }.show() }
            }
        }
    }

    private fun dialogConfigurer(activity: Activity): (MessageDialogBuilder) -> Unit = {
        it.title = activity.getString(R.string.permission_rejected_title)
        it.message = activity.getString(R.string.permission_rejected_message)
        it.onActionClick = {
            when (onGranted) {
                // Without a constructor callback, the action sends the user to settings so the
                // permission can be enabled by hand.
                null -> openAppSettings(activity)
                else -> onGranted.invoke()
            }
        }
        it.actionButtonText = activity.getString(android.R.string.ok)
        it.cancelButtonText = activity.getString(android.R.string.cancel)
    }

    private fun openAppSettings(activity: Activity) {
        // The URI has the form package:<packageName>, which opens this app's own details screen.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }
}

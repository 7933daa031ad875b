/*
 * Runs a runtime permission request for an activity or fragment lifecycle. request() stores the
 * callback and sets a LiveData trigger. That trigger is observed from ON_CREATE onward, once the
 * activity has been captured. When the owner is active, performLaunch checks the current grants.
 * It reports Granted at once if validate accepts them; otherwise it starts the system launcher.
 * The launcher's callback reports Granted, or Rejected once no rationale can be shown. ON_DESTROY
 * drops the callback, so later results go nowhere.
 */
package uk.co.valroro.lib.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class PermissionRequest(
    private val permissions: Array<String>,
    private val validate: (Map<String, Boolean>) -> Boolean,
    activityResultLauncher: ((Map<String, Boolean>) -> Unit) -> ActivityResultLauncher<Array<String>>
) : LifecycleEventObserver {

    sealed interface Result {
        data class Granted(
            val result: Map<String, Boolean>,
            val validate: (Map<String, Boolean>) -> Boolean
        ) : Result {

            /**
             * Reapplies the stored validate to the stored map, so a Granted result can still fail
             * this check.
             */
            fun isGranted(): Boolean = validate(result)
        }

        object Rejected: Result
    }

    private val launchTrigger = MutableLiveData<Unit?>()

    /**
     * Built during construction. The callback reads resultCallback only when a result arrives, so
     * a result after ON_DESTROY is dropped.
     */
    private val launcher = activityResultLauncher { result ->
        if (validate(result)) {
            resultCallback?.invoke(Result.Granted(result, validate))
        } else if (!shouldShowRationaleAll()) {
            // Only report a rejection when no rationale can be shown anymore
            resultCallback?.invoke(Result.Rejected)
        }
    }
    private var resultCallback: ((Result) -> Unit)? = null

    private lateinit var  activity: Activity

    /**
     * True only if every permission can still show a rationale; for example [true, false] gives
     * false. reduceRight needs a non-empty array, and permissions is empty only on performLaunch's
     * early Granted branch.
     */
    private fun shouldShowRationaleAll(): Boolean =
        permissions.map { activity.shouldShowRequestPermissionRationale(it) }.reduceRight { value, acc -> value && acc }

    private fun performLaunch(unit: Unit?) {
        // Null is the reset value written below, so receiving it must not start another launch.
        unit ?: return

        if (permissions.isEmpty()) {
            // With no permissions there is nothing to ask, so the Granted result carries an
            // always-true validate.
            resultCallback?.invoke(Result.Granted(emptyMap()) { true })
        } else {
            // Maps each permission to its current grant state, e.g. {CAMERA: false}, which
            // validate judges without prompting.
            val results = permissions.associate { perm -> perm to (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) }
            val permissionGranted = validate(results)
            if (permissionGranted) resultCallback?.invoke(Result.Granted(results, validate))
            else launcher.launch(permissions)
        }
        // Clearing the trigger means an observer attached later gets null and does nothing,
        // instead of repeating the launch.
        launchTrigger.value = null
    }

    fun request(onResult: (Result) -> Unit) {
        resultCallback = onResult
        // setValue must run on the main thread; delivery waits until the observing owner is at
        // least started.
        launchTrigger.value = Unit
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                when (source) {
                    is Fragment -> {
                        activity = source.requireActivity()
                        launchTrigger.observe(source, ::performLaunch)
                    }
                    is Activity -> {
                        activity = source
                        launchTrigger.observe(source, ::performLaunch)
                    }
                    else -> {}
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                resultCallback = null
            }
            else -> {}
        }
    }

}

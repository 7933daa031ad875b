/*
 * Wires a permission request to an Activity or Fragment. Each attach function builds a
 * PermissionRequest with a callback that registers the multiple-permissions launcher on its host,
 * then adds it as an observer of the host's lifecycle. validate decides success from the
 * per-permission result map, and it defaults to allGranted.
 */
package uk.co.valroro.lib.permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

fun ComponentActivity.attachActivityPermissionRequest(
    permissions: Array<String>,
    validate: (Map<String, Boolean>) -> Boolean = ::allGranted
): PermissionRequest {
    return PermissionRequest(
        permissions,
        validate,
        { this.registerActivityLauncher(it) }
    ).also(lifecycle::addObserver)
}

fun Fragment.attachFragmentPermissionRequest(
    permissions: Array<String>,
    validate: (Map<String, Boolean>) -> Boolean = ::allGranted
): PermissionRequest {
    return PermissionRequest(
        permissions,
        validate,
        { this.registerFragmentLauncher(it) }
    ).also(lifecycle::addObserver)
}

// True only when there is at least one result and every permission was granted
fun allGranted(result: Map<String, Boolean>): Boolean {
    // reduceOrNull gives null for an empty map, and the == true check turns that into false; for
    // example {CAMERA=true, RECORD_AUDIO=false} reduces to false.
    return result.values.reduceOrNull { acc, granted -> acc && granted } == true
}

/**
 * The contract comes from the shared factory, so tests can replace it; androidx requires this
 * registration before the host reaches STARTED.
 */
private fun ComponentActivity.registerActivityLauncher(
    onResult: (Map<String, Boolean>) -> Unit
): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(
        RequestMultiplePermissionsFactory.instance.createContract(),
        onResult
    )

private fun Fragment.registerFragmentLauncher(
    onResult: (Map<String, Boolean>) -> Unit
): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(
        RequestMultiplePermissionsFactory.instance.createContract(),
        onResult
    )

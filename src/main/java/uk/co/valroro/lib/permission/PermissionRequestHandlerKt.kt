/*
 * Extension helpers create a PermissionRequestHandler and register it on the activity's or
 * fragment's lifecycle. They return it so the caller can pass PermissionRequest results to
 * onPermissionResult.
 */
@file:JvmName("PermissionRequestHandlerKt")

package uk.co.valroro.lib.permission

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun ComponentActivity.attachToActivity(onGranted: (() -> Unit)? = null): PermissionRequestHandler {
    val actionHandler = PermissionRequestHandler(onGranted)
    lifecycle.addObserver(actionHandler)
    return actionHandler
}

/**
 * Uses the fragment's own lifecycle, so ON_CREATE supplies the fragment and the handler resolves
 * its activity through requireActivity.
 */
fun Fragment.attachToFragment(onGranted: (() -> Unit)? = null): PermissionRequestHandler {
    val actionHandler = PermissionRequestHandler(onGranted)
    lifecycle.addObserver(actionHandler)
    return actionHandler
}

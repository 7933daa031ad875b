/*
 * Lets a Fragment pick one or several documents, with a permission request before each pick. An
 * instance observes the Fragment's lifecycle and registers its two result launchers on ON_CREATE.
 * The launcher fields are lateinit, so launching before then throws. A pick flows from the
 * permission request, to permissionRequestHandler with a launch action, to the launcher, to the
 * stored result callback, and then to DocumentFile conversion and the caller's onResult.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler

class PickFiles<Input : Any>(
  private val contractFactory: ContractFactory<Input>,
  private val contractInputFactory: ContractInputFactory<Input>,
  private val permissionRequest: PermissionRequest,
  private val permissionRequestHandler: PermissionRequestHandler,
) : LifecycleEventObserver, PickFile {

  /**
   * Application context taken at registration and used to turn returned Uris into DocumentFiles,
   * so the Fragment's own context is not kept.
   */
  private lateinit var context: Context
  private lateinit var singleLauncher: ActivityResultLauncher<Input>
  private lateinit var multipleLauncher: ActivityResultLauncher<Input>
  /**
   * The pending single-pick callback. Each launchSingle replaces it, so only the latest caller
   * gets the next result.
   */
  private var singleResultCallback: ((Uri?) -> Unit)? = null
  private var multipleResultCallback: ((List<Uri>) -> Unit)? = null

  override fun pickSingle(onResult: (DocumentFile) -> Unit) {
    // The launch is deferred: permissionRequestHandler gets the permission result and the launch
    // action, and it decides whether to run that action.
    val callback: (PermissionRequest.Result) -> Unit = { result -> handleSinglePermission(onResult, result) }
    permissionRequest.request(callback)
  }

  override fun pickMultiple(onResult: (List<DocumentFile>) -> Unit) {
    val callback: (PermissionRequest.Result) -> Unit = { result -> handleMultiplePermission(onResult, result) }
    permissionRequest.request(callback)
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Other events and non-Fragment owners are ignored, so the launchers exist only once an
    // observed Fragment reaches ON_CREATE.
    if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
      registerLaunchers(source)
    }
  }

  private fun registerLaunchers(fragment: Fragment) {
    context = fragment.requireContext().applicationContext
    val singleContract = contractFactory.singleContract()
    val multipleContract = contractFactory.multipleContract()

    // Results go through bound methods that read the callback fields when the result arrives,
    // since no caller exists yet at registration.
    singleLauncher = fragment.registerForActivityResult(singleContract, ::deliverSingleResult)
    multipleLauncher = fragment.registerForActivityResult(multipleContract, ::deliverMultipleResult)
  }

  private fun handleSinglePermission(onResult: (DocumentFile) -> Unit, result: PermissionRequest.Result) {
    val initAction: () -> Unit = { launchSingle(onResult) }
    permissionRequestHandler.onPermissionResult(result, initAction)
  }

  private fun handleMultiplePermission(onResult: (List<DocumentFile>) -> Unit, result: PermissionRequest.Result) {
    val initAction: () -> Unit = { launchMultiple(onResult) }
    permissionRequestHandler.onPermissionResult(result, initAction)
  }

  /**
   * The callback must be stored before launch so it is in place when the result arrives.
   */
  fun launchSingle(onResult: (DocumentFile) -> Unit) {
    singleResultCallback = { uri -> deliverSingleFile(onResult, uri) }
    singleLauncher.launch(contractInputFactory.createInput())
  }

  fun launchMultiple(onResult: (List<DocumentFile>) -> Unit) {
    multipleResultCallback = { uris -> convertToDocumentFiles(onResult, uris) }
    multipleLauncher.launch(contractInputFactory.createMultipleInput())
  }

  private fun deliverSingleFile(onResult: (DocumentFile) -> Unit, uri: Uri?) {
    uri?.toDocumentFile(context)?.let(onResult)
  }

  private fun deliverSingleResult(uri: Uri?) {
    singleResultCallback?.invoke(uri)
  }

  private fun convertToDocumentFiles(onResult: (List<DocumentFile>) -> Unit, uris: List<Uri>) {
    // Unconvertible Uris are dropped, so 3 Uris with one failing give 2 files. An empty selection
    // still calls onResult with an empty list.
    val documentFiles = uris.mapNotNull { it.toDocumentFile(context) }
    onResult(documentFiles)
  }

  private fun deliverMultipleResult(data: List<Uri>) {
    multipleResultCallback?.invoke(data)
  }
}

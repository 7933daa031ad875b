/*
 * Picks one or several media files, choosing between a file-explorer contract and a photo-picker
 * contract based on the permission outcome. An instance observes a Fragment's lifecycle and
 * registers four launchers on ON_CREATE. The fields are lateinit, so a pick before then throws.
 * Each pick requests permission, stores a result callback and then launches the chosen launcher.
 * Both launchers of a kind forward into that same stored callback, which converts Uris to
 * DocumentFiles using the application context.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.allGranted

class PickMedia(
  private val fileExplorerContractFactory: ContractFactory<FileExplorerMediaType>,
  private val fileExplorerContractInputFactory: ContractInputFactory<FileExplorerMediaType>,
  private val photoPickerContractFactory: ContractFactory<PickVisualMediaRequest>,
  private val photoPickerContractInputFactory: ContractInputFactory<PickVisualMediaRequest>,
  private val permissionRequest: PermissionRequest,
) : LifecycleEventObserver, PickFile {

  /**
   * Application context from registration, used only for Uri to DocumentFile conversion.
   */
  private lateinit var context: Context
  private lateinit var photoSingleLauncher: ActivityResultLauncher<PickVisualMediaRequest>
  private lateinit var photoMultiLauncher: ActivityResultLauncher<PickVisualMediaRequest>
  private lateinit var fileSingleLauncher: ActivityResultLauncher<FileExplorerMediaType>
  private lateinit var fileMultiLauncher: ActivityResultLauncher<FileExplorerMediaType>
  /**
   * Shared by photoSingleLauncher and fileSingleLauncher and overwritten on each single pick, so
   * the latest onResult gets the result from whichever picker returns.
   */
  private var singleResultCallback: ((Uri?) -> Unit)? = null
  /**
   * Shared in the same way by the two multiple-pick launchers.
   */
  private var multipleResultCallback: ((List<Uri>) -> Unit)? = null

  override fun pickSingle(onResult: (DocumentFile) -> Unit) {
    // Unlike PickFiles, no separate handler is involved: the permission result itself selects and
    // launches the picker.
    val callback: (PermissionRequest.Result) -> Unit = { result -> handleSinglePermission(onResult, result) }
    permissionRequest.request(callback)
  }

  override fun pickMultiple(onResult: (List<DocumentFile>) -> Unit) {
    val callback: (PermissionRequest.Result) -> Unit = { result -> handleMultiplePermission(onResult, result) }
    permissionRequest.request(callback)
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Other events and owners that are not Fragments are ignored.
    if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
      registerLaunchers(source)
    }
  }

  private fun registerLaunchers(fragment: Fragment) {
    context = fragment.requireContext().applicationContext
    val photoSingleContract = photoPickerContractFactory.singleContract()
    val photoMultipleContract = photoPickerContractFactory.multipleContract()
    val fileSingleContract = fileExplorerContractFactory.singleContract()
    val fileMultipleContract = fileExplorerContractFactory.multipleContract()

    // Each launcher gets its own forwarder, but every pair has the same body, so both pickers feed
    // one callback field.
    photoSingleLauncher = fragment.registerForActivityResult(photoSingleContract, ::forwardSingleUri)
    photoMultiLauncher = fragment.registerForActivityResult(photoMultipleContract, ::forwardMultipleUris)
    fileSingleLauncher = fragment.registerForActivityResult(fileSingleContract, ::forwardSingleCallback)
    fileMultiLauncher = fragment.registerForActivityResult(fileMultipleContract, ::forwardMultipleResult)
  }

  private fun handleSinglePermission(onResult: (DocumentFile) -> Unit, result: PermissionRequest.Result) {
    // Set before branching so each of the three launch paths below delivers through it.
    singleResultCallback = { uri -> deliverSingleFile(onResult, uri) }
    // The file explorer is used only with full access; otherwise the photo picker is shown.
    when (result) {
      is PermissionRequest.Result.Granted -> {
        // A Granted result can still be partial; allGranted must hold on its contents, otherwise
        // the photo picker is used.
        if (allGranted(result.result)) {
          fileSingleLauncher.launch(fileExplorerContractInputFactory.createInput())
        } else {
          photoSingleLauncher.launch(photoPickerContractInputFactory.createInput())
        }
      }
      PermissionRequest.Result.Rejected -> {
        // A rejection still lets the user pick, through the photo picker.
        photoSingleLauncher.launch(photoPickerContractInputFactory.createInput())
      }
    }
  }

  private fun deliverSingleFile(onResult: (DocumentFile) -> Unit, uri: Uri?) {
    // A null Uri or a failed conversion means onResult is not called.
    uri?.toDocumentFile(context)?.let(onResult)
  }

  /**
   * Receives results from photoSingleLauncher.
   */
  fun forwardSingleUri(uri: Uri?) {
    singleResultCallback?.invoke(uri)
  }

  /**
   * Receives results from fileSingleLauncher; its body matches forwardSingleUri.
   */
  fun forwardSingleCallback(uri: Uri?) {
    singleResultCallback?.invoke(uri)
  }

  private fun handleMultiplePermission(onResult: (List<DocumentFile>) -> Unit, result: PermissionRequest.Result) {
    // Same routing as the single case, using the multiple-input factories: the callback is set
    // first, full access opens the file explorer, and anything else opens the photo picker.
    multipleResultCallback = { uris -> convertToDocumentFiles(onResult, uris) }
    when (result) {
      is PermissionRequest.Result.Granted -> {
        if (allGranted(result.result)) {
          fileMultiLauncher.launch(fileExplorerContractInputFactory.createMultipleInput())
        } else {
          photoMultiLauncher.launch(photoPickerContractInputFactory.createMultipleInput())
        }
      }
      PermissionRequest.Result.Rejected -> {
        photoMultiLauncher.launch(photoPickerContractInputFactory.createMultipleInput())
      }
    }
  }

  private fun convertToDocumentFiles(onResult: (List<DocumentFile>) -> Unit, uris: List<Uri>) {
    // Unconvertible Uris are dropped. An empty selection still calls onResult with an empty list.
    val documentFiles = uris.mapNotNull { it.toDocumentFile(context) }
    onResult(documentFiles)
  }

  /**
   * Receives results from photoMultiLauncher.
   */
  fun forwardMultipleUris(uris: List<Uri>) {
    multipleResultCallback?.invoke(uris)
  }

  /**
   * Receives results from fileMultiLauncher; its body matches forwardMultipleUris.
   */
  fun forwardMultipleResult(uris: List<Uri>) {
    multipleResultCallback?.invoke(uris)
  }
}

/*
 * Runs a camera capture for a fragment. capture first asks for permissions, and once the handler
 * accepts the result it creates an output file, passes its content Uri to the camera contract and
 * stores a callback. handleSaved calls that callback when the contract reports success. The
 * launcher and file factory are set up on ON_CREATE, so capture cannot be used before the fragment
 * has been created.
 */
package uk.co.valroro.feature.mediapicker

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler
import uk.co.valroro.lib.resources.R

class CaptureMedia(
    private val contract: ActivityResultContract<Uri, Boolean>,
    private val type: OutputMediaFileFactory.Type,
    private val permissionRequest: PermissionRequest,
    private val permissionRequestHandler: PermissionRequestHandler
) : LifecycleEventObserver {

    private lateinit var source: Fragment
    private lateinit var launcher: ActivityResultLauncher<Uri>
    private lateinit var outputMediaFileFactory: OutputMediaFileFactory
    /**
     * Replaced on each launch, so only the latest capture's file is reported.
     */
    private var onCaptured: (() -> Unit)? = null

    private fun initialize(source: Fragment) {
        this.source = source
        this.outputMediaFileFactory = OutputMediaFileFactory(source.requireContext())
        // registerForActivityResult has to be called while the fragment is still being created,
        // which is why this runs on ON_CREATE.
        this.launcher = source.registerForActivityResult(contract, ::handleSaved)
    }

    private fun handleSaved(isSaved: Boolean) {
        // A cancelled or failed capture gives false, so onResult is never called for it.
        if (isSaved) onCaptured?.invoke()
    }

    fun capture(onResult: (CapturedFile) -> Unit) {
        permissionRequest.request { result ->
            permissionRequestHandler.onPermissionResult(result) {
                launchCapture(onResult)
            }
        }
    }

    private fun launchCapture(onResult: (CapturedFile) -> Unit) {
        val file: File? = outputMediaFileFactory.createFile(type)
        // A null file shows a toast and launches nothing.
        if (file == null) Toast.makeText(source.requireContext(), R.string.error_file_creation, Toast.LENGTH_LONG).show()
        else {
            val imageUri = file.toContentUri(source.requireContext())
            onCaptured = {
                onResult(
                    CapturedFile(
                        file,
                        imageUri
                    )
                )
            }
            launcher.launch(imageUri)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source is Fragment) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> this.initialize(source)
                else -> Unit
            }
        }
    }
}

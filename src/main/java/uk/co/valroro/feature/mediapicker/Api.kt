/*
 * Fragment extensions that build the capture and pick helpers, each with a permission request that
 * fits the running Android version. Each helper is added as a lifecycle observer of the fragment
 * so it can set itself up when the fragment is created. The two capture helpers differ only in
 * their contract and output file type. Image and video picking each pass both a file-explorer and
 * a photo-picker contract with a matching filter, and the choice between them is left to
 * PickMedia.
 */
package uk.co.valroro.feature.mediapicker

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.Fragment
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.attachFragmentPermissionRequest
import uk.co.valroro.lib.permission.attachToFragment

/**
 * Asks for camera permission before launching the camera app, which writes into a file from
 * OutputMediaFileFactory.
 */
fun Fragment.captureImage(): CaptureMedia {

    val permissionRequest = attachFragmentPermissionRequest(
        provideCameraPermissions()
    )

    val permissionRequestHandler = attachToFragment()

    return CaptureMedia(
        CaptureImageContract(),
        OutputMediaFileFactory.Type.IMAGE,
        permissionRequest,
        permissionRequestHandler
    ).also { lifecycle.addObserver(it) }
}

fun Fragment.captureVideo(): CaptureMedia {

    val permissionRequest = attachFragmentPermissionRequest(
        provideCameraPermissions()
    )

    val permissionRequestHandler = attachToFragment()

    return CaptureMedia(
        CaptureVideoContract(),
        OutputMediaFileFactory.Type.VIDEO,
        permissionRequest,
        permissionRequestHandler
    ).also { lifecycle.addObserver(it) }
}

/**
 * A null mimeTypes is passed unchanged to ContractFactory.PickFiles, and the contract input is
 * just Unit.
 */
fun Fragment.pickFiles(
    mimeTypes: Array<String>? = null
): PickFile {

    val permissionRequest: PermissionRequest = attachFragmentPermissionRequest(
        providerStoragePermissions()
    )

    val permissionRequestHandler = attachToFragment()

    return PickFiles(
        contractFactory = ContractFactory.PickFiles(mimeTypes),
        contractInputFactory = ContractInputFactory.Actual(Unit),
        permissionRequest = permissionRequest,
        permissionRequestHandler = permissionRequestHandler
    ).also { lifecycle.addObserver(it) }
}

fun Fragment.pickImage(): PickFile {

    val permissionRequest: PermissionRequest = attachFragmentPermissionRequest(
        providerStoragePermissions()
    )

    // Uses the image filter on both paths: FileExplorerMediaType.IMAGE for the explorer and
    // ImageOnly for the photo picker.
    return PickMedia(
        fileExplorerContractFactory = ContractFactory.FileExplorerMedia(),
        fileExplorerContractInputFactory = ContractInputFactory.Actual(FileExplorerMediaType.IMAGE),
        photoPickerContractFactory = ContractFactory.PhotoPickerMedia(),
        photoPickerContractInputFactory = ContractInputFactory.MediaOnly(PickVisualMedia.ImageOnly),
        permissionRequest = permissionRequest
    ).also { lifecycle.addObserver(it) }
}

fun Fragment.pickVideo(): PickFile {

    val permissionRequest: PermissionRequest = attachFragmentPermissionRequest(
        providerStoragePermissions()
    )

    return PickMedia(
        fileExplorerContractFactory = ContractFactory.FileExplorerMedia(),
        fileExplorerContractInputFactory = ContractInputFactory.Actual(FileExplorerMediaType.VIDEO),
        photoPickerContractFactory = ContractFactory.PhotoPickerMedia(),
        photoPickerContractInputFactory = ContractInputFactory.MediaOnly(PickVisualMedia.VideoOnly),
        permissionRequest = permissionRequest
    ).also { lifecycle.addObserver(it) }
}

/**
 * API 33 and later need only CAMERA, while older versions also ask for READ_EXTERNAL_STORAGE.
 */
private fun provideCameraPermissions(): Array<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
        Manifest.permission.CAMERA,
    )
    else arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
    )
}

/**
 * READ_EXTERNAL_STORAGE is requested up to API 32 (S_V2), and from API 33 on the array is empty.
 */
private fun providerStoragePermissions(): Array<String> {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )
    else emptyArray()
}

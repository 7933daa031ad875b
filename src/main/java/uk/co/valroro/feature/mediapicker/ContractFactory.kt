/*
 * Supplies paired single-select and multi-select ActivityResultContracts behind one interface,
 * keyed by the type each launch needs as input. PhotoPickerMedia hands out the androidx visual
 * media picker contracts, FileExplorerMedia hands out the GET_CONTENT contracts driven by a
 * FileExplorerMediaType, and PickFiles builds its own OPEN_DOCUMENT contracts that take no input.
 * Each custom contract here reads its result through extractUris, so a cancelled or failed result
 * gives null or an empty list instead of throwing.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import uk.co.valroro.feature.mediapicker.IntentExt.extractUris
import uk.co.valroro.lib.resources.R as LibResources

interface ContractFactory<Input> {
    fun singleContract(): ActivityResultContract<Input, Uri?>
    fun multipleContract(): ActivityResultContract<Input, List<@JvmSuppressWildcards Uri>>

    class PhotoPickerMedia : ContractFactory<PickVisualMediaRequest> {
        override fun singleContract(): ActivityResultContract<PickVisualMediaRequest, Uri?> =
            ActivityResultContracts.PickVisualMedia()
        override fun multipleContract(): ActivityResultContract<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>> =
            ActivityResultContracts.PickMultipleVisualMedia()
    }

    class FileExplorerMedia : ContractFactory<FileExplorerMediaType> {
        override fun singleContract(): ActivityResultContract<FileExplorerMediaType, Uri?> = GetContentSingleContract()

        override fun multipleContract(): ActivityResultContract<FileExplorerMediaType, List<@JvmSuppressWildcards Uri>> =
            GetContentMultipleContract()
    }

    /**
     * Both contracts share mimeTypes. Null offers every type, while an array narrows the picker,
     * e.g. arrayOf("application/pdf", "image/png").
     */
    class PickFiles(private val mimeTypes: Array<String>? = null) : ContractFactory<Unit> {
        private fun createPickerIntent(
            context: Context,
            mimeTypes: Array<String>?,
            multiple: Boolean
        ): Intent {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // The wildcard base type leaves the filtering to EXTRA_MIME_TYPES below, which can
                // list several types at once.
                type = "*/*"

                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
                when {
                    mimeTypes != null -> putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    else -> Unit
                }
            }

            // The request goes inside a system chooser, with a title from the shared resources, so
            // the user picks which app serves the documents.
            return Intent.createChooser(intent, context.getString(LibResources.string.pick_file_chooser_title))
        }

        override fun singleContract(): ActivityResultContract<Unit, Uri?> =
            object : ActivityResultContract<Unit, Uri?>() {
                override fun createIntent(context: Context, input: Unit): Intent =
                    createPickerIntent(
                        context = context,
                        mimeTypes = mimeTypes,
                        multiple = false
                    )

                override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                    // extractUris lists the data uri before any clip data uris, so a single pick
                    // returns the data uri when there is one. A null intent or a non-OK result
                    // gives null.
                    return intent
                        ?.extractUris(resultCode)
                        ?.firstOrNull()
                }
            }

        override fun multipleContract(): ActivityResultContract<Unit, List<@JvmSuppressWildcards Uri>> =
            object : ActivityResultContract<Unit, List<Uri>>() {
                override fun createIntent(context: Context, input: Unit): Intent =
                    createPickerIntent(
                        context = context,
                        mimeTypes = mimeTypes,
                        multiple = true
                    )

                override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
                    // A missing intent falls back to an empty list, so the multiple contract never
                    // returns null.
                    return intent
                        ?.extractUris(resultCode)
                        ?: emptyList()
                }
            }
    }
}
